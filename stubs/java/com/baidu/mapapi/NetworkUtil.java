package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stub for the Baidu map SDK's NetworkUtil: network state from ConnectivityManager. */
public class NetworkUtil
{
    public static boolean isNetworkAvailable(Context context)
    {
        final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
