package com.sd.libcore.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stub for the com.sd libcore library (not served by any registry): an FAppView that controls
 * a part of its activity's page.
 */
public class FControlView extends FAppView
{
    public FControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
