package com.sd.lib.dialogview;

import android.view.View;

/** Stub for com.sd dialogview: a list of items. */
public interface DialogMenuView extends DialogView
{
    void setItems(Object... items);

    void setCallback(Callback callback);

    interface Callback
    {
        void onClickItem(View v, int index, DialogMenuView dialogView);
    }
}
