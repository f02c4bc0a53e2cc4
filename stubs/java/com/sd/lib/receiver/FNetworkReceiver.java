package com.sd.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stub for the com.sd receiver library (not served by any registry): reports each connectivity
 * change with the active network's type (ConnectivityManager.TYPE_*, -1 when none).
 */
public abstract class FNetworkReceiver extends BroadcastReceiver
{
    private boolean mRegistered;

    public synchronized void register(Context context)
    {
        if (!mRegistered)
        {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public synchronized void unregister(Context context)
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
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            final NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            onNetworkChanged(info != null && info.isConnected() ? info.getType() : -1);
        }
    }

    protected abstract void onNetworkChanged(int networkType);
}
