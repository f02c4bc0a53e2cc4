package com.sd.lib.dialoger;

/**
 * Stub for the com.sd dialoger library (not served by any registry): a dialog window (FDialoger is
 * the implementation).
 */
public interface Dialoger
{
    void show();

    void dismiss();

    boolean isShowing();

    void setCancelable(boolean cancelable);

    void setCanceledOnTouchOutside(boolean cancel);

    void setOnDismissListener(OnDismissListener listener);

    interface OnDismissListener
    {
        void onDismiss(Dialoger dialoger);
    }
}
