package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stub for the com.sd dialog view library (not served by any registry): a spinning progress bar
 * above a message, usable in a layout or as a dialog.
 */
public class FDialogProgressView extends FDialogView
{
    private final TextView tv_msg;

    public FDialogProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        tv_msg = newTextView(14);
        addView(tv_msg);
    }

    public void setTextMsg(String msg)
    {
        tv_msg.setText(msg);
    }
}
