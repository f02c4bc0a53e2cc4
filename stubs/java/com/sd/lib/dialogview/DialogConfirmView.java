package com.sd.lib.dialogview;

import android.view.View;

/**
 * Stub for the com.sd dialog view library (not served by any registry): title, content, cancel
 * and confirm; a null or empty title or cancel text hides it.
 */
public interface DialogConfirmView extends DialogView
{
    void setTextTitle(String text);

    void setTextContent(String text);

    void setTextCancel(String text);

    void setCallback(Callback callback);

    /**
     * Both buttons dismiss the dialog unless overridden.
     */
    abstract class Callback
    {
        public void onClickCancel(View v, DialogConfirmView dialogView)
        {
            dialogView.getDialoger().dismiss();
        }

        public void onClickConfirm(View v, DialogConfirmView dialogView)
        {
            dialogView.getDialoger().dismiss();
        }
    }
}
