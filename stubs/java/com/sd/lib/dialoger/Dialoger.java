package com.sd.lib.dialoger;

/** Stub for the com.sd dialoger library: a dialog window (FDialoger implements it). */
public interface Dialoger
{
    void show();

    void dismiss();

    void setCancelable(boolean cancelable);

    void setCanceledOnTouchOutside(boolean cancel);

    interface OnDismissListener
    {
        void onDismiss(Dialoger dialoger);
    }
}
