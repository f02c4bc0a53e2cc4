package com.sd.lib.dialoger;

/** Stub for com.sd dialoger: a dialog window. */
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
