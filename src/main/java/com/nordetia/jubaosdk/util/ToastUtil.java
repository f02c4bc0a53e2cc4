package com.nordetia.jubaosdk.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    /**
     * The key is a string resource name; isError true gives LENGTH_LONG, false gives LENGTH_SHORT.
     */
    public static void show(Context context, String key, boolean isError) {
        showLength(context, context.getString(ResourceUtil.getString(context, key)),
                isError ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int length) {
        showLength(context, msg, length);
    }

    public static void showLength(Context context, String msg, int length) {
        Toast.makeText(context, msg, length).show();
    }
}
