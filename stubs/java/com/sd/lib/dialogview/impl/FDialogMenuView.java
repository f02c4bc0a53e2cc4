/*
 * setItems replaces all rows with one per item, and each click passes its index to the callback.
 */
package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.widget.TextView;

import com.sd.lib.dialogview.DialogMenuView;

/** Stub for com.sd dialogview: one row per item; a click goes to the callback. */
public class FDialogMenuView extends FDialogView implements DialogMenuView
{
    private Callback mCallback;

    public FDialogMenuView(Context context)
    {
        super(context, null);
    }

    @Override
    public void setItems(Object... items)
    {
        removeAllViews();
        for (int i = 0; i < items.length; i++)
        {
            final int index = i;
            final TextView textView = newTextView(16);
            textView.setText(String.valueOf(items[i]));
            textView.setOnClickListener(v -> mCallback.onClickItem(v, index, this));
            addView(textView);
        }
    }

    @Override
    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }
}
