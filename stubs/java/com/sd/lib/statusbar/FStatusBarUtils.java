package com.sd.lib.statusbar;

import android.view.Window;
import android.view.WindowManager;

/**
 * Stub for the com.sd status bar library (not served by any registry): a translucent status bar
 * that the content extends under, or an opaque one.
 */
public class FStatusBarUtils
{
    public static void setTransparent(Window window, boolean transparent)
    {
        if (transparent)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
