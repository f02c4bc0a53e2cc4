package com.raltedex.module_common.appview;

import android.content.Context;
import android.util.AttributeSet;

import com.sd.libcore.view.FAppView;

/**
 * Base of the app's views (the main screen's tab views).
 */
public class BaseAppView extends FAppView
{
    public BaseAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
