/*
 * A Dialog with no title and a transparent background, laid out full width on each start.
 */
package com.sd.lib.dialoger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/** Stub for com.sd dialoger: a Dialog without title, full width, transparent window. */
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

    public void setOnDismissListener(Dialoger.OnDismissListener listener)
    {
        setOnDismissListener((DialogInterface.OnDismissListener) dialog -> listener.onDismiss(this));
    }
}
