package com.sd.lib.statusbar;

import android.view.Window;
import android.view.WindowManager;

/** Stub for the com.sd status bar library: a translucent status bar the content extends under, or an opaque one. */
public class FStatusBarUtils
{
    public static void setTransparent(Window window, boolean transparent)
    {
        window.setFlags(transparent ? WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS : 0, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
