/*
 * Entry point: turns debug logging on or off, then builds the API client with the application
 * context and the given appId. Call it before any request goes through ApiManager.
 */
package com.nordetia.jubaosdk.shell;

import android.content.Context;

import com.nordetia.jubaosdk.api.ApiManager;
import com.nordetia.jubaosdk.util.Logger;

public final class FWPay {
    public static void init(Context context, String appId, boolean debug) {
        Logger.setDebug(debug);
        ApiManager.getInstance().init(context.getApplicationContext(), appId);
    }
}
