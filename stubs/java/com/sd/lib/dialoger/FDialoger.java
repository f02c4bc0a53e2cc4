package com.sd.lib.dialoger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stub for the com.sd dialoger library (not served by any registry): an android.app.Dialog without
 * title, full width on a transparent window, with gravity and padding of its content.
 */
public class FDialoger extends Dialog implements Dialoger
{
    public FDialoger(Context context)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setGravity(int gravity)
    {
        getWindow().setGravity(gravity);
    }

    public void setPadding(int left, int top, int right, int bottom)
    {
        getWindow().getDecorView().setPadding(left, top, right, bottom);
    }

    @Override
    public void setOnDismissListener(final Dialoger.OnDismissListener listener)
    {
        setOnDismissListener(listener == null ? null : (DialogInterface.OnDismissListener) dialog -> listener.onDismiss(this));
    }
}
