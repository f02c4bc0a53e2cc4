/*
 * Debug-only logging under one fixed tag. Messages are dropped until setDebug(true), which
 * FWPay.init sets from its debug flag.
 */
package com.nordetia.jubaosdk.util;

import android.util.Log;

public final class Logger {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d("FWPay", msg);
        }
    }
}
