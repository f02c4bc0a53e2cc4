/*
 * getDialoger builds the dialog on the first call and reuses it. newTextView gives subclasses
 * centred, black text rows with 12dp padding.
 */
package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sd.lib.dialoger.Dialoger;
import com.sd.lib.dialoger.FDialoger;
import com.sd.lib.dialogview.DialogView;

/** Stub for com.sd dialogview: a vertical view, on white in its own FDialoger. */
public class FDialogView extends LinearLayout implements DialogView
{
    private FDialoger mDialoger;

    public FDialogView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public Dialoger getDialoger()
    {
        if (mDialoger == null)
        {
            setBackgroundColor(Color.WHITE);
            mDialoger = new FDialoger(getContext());
            mDialoger.setContentView(this);
        }
        return mDialoger;
    }

    protected TextView newTextView(float sizeSp)
    {
        final TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        final int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
