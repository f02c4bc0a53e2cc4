/*
 * Looks up resource ids by name and type in the host app's package at runtime, so code can refer
 * to resources without a compiled R class. getIdentifier returns 0 when no such resource exists,
 * and using 0 later as a string id throws a not-found error.
 */
package com.nordetia.jubaosdk.util;

import android.content.Context;

public final class ResourceUtil {
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getAnim(Context context, String name) {
        return get(context, name, "anim");
    }

    public static int getString(Context context, String name) {
        return get(context, name, "string");
    }
}
