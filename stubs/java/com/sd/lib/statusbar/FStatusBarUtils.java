package com.sd.lib.statusbar;

import android.view.Window;
import android.view.WindowManager;

/** Stub for com.sd statusbar: a translucent or opaque status bar. */
public class FStatusBarUtils
{
    public static void setTransparent(Window window, boolean transparent)
    {
        window.setFlags(transparent ? WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS : 0, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
