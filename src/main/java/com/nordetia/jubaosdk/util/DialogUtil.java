/*
 * Shows a plain list dialog; the listener receives the clicked index, and cancelable decides
 * whether it can be dismissed without picking an item.
 */
package com.nordetia.jubaosdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil {
    public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setItems(items, listener)
                .setCancelable(cancelable)
                .show();
    }
}
