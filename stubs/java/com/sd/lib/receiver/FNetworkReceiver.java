package com.sd.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stub for com.sd receiver: each connectivity change with the network type (-1: none). */
public abstract class FNetworkReceiver extends BroadcastReceiver
{
    private boolean mRegistered;

    public void register(Context context)
    {
        if (!mRegistered)
        {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public void unregister(Context context)
    {
        if (mRegistered)
        {
            context.unregisterReceiver(this);
            mRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        onNetworkChanged(info != null && info.isConnected() ? info.getType() : -1);
    }

    protected abstract void onNetworkChanged(int networkType);
}
