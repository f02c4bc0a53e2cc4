/*
 * Centres a ProgressBar over a 14sp message set by setTextMsg.
 */
package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stub for com.sd dialogview: a progress bar above a message. */
public class FDialogProgressView extends FDialogView
{
    private final TextView tv_msg = newTextView(14);

    public FDialogProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        addView(tv_msg);
    }

    public void setTextMsg(String msg)
    {
        tv_msg.setText(msg);
    }
}
