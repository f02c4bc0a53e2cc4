package com.sd.lib.dialogview;

import android.view.View;

/**
 * Stub for the com.sd dialog view library (not served by any registry): a list of items, each
 * shown as its toString().
 */
public interface DialogMenuView extends DialogView
{
    void setItems(Object... items);

    void setCallback(Callback callback);

    interface Callback
    {
        void onClickItem(View v, int index, DialogMenuView dialogView);
    }
}
