package com.sd.libcore.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stub for com.sd libcore: an FAppView controlling part of a page. */
public class FControlView extends FAppView
{
    public FControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
