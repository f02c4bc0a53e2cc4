package com.sd.lib.utils.context;

import android.content.res.Resources;

import com.sd.lib.context.FContext;

/** Stub for com.sd utils: resource helpers. */
public class FResUtil
{
    public static int dp2px(float dp)
    {
        return (int) (dp * FContext.get().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight()
    {
        final Resources resources = FContext.get().getResources();
        final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
