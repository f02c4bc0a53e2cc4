/*
 * Sets the title, content and cancel texts and the click callback.
 */
package com.sd.lib.dialogview;

import android.view.View;

/** Stub for com.sd dialogview: a confirm dialog; both buttons dismiss by default. */
public interface DialogConfirmView extends DialogView
{
    void setTextTitle(String text);

    void setTextContent(String text);

    void setTextCancel(String text);

    void setCallback(Callback callback);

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
