/*
 * Keeps the application context, and null arguments are ignored.
 */
package com.sd.lib.context;

import android.content.Context;

/** Stub for com.sd context: holds the application context. */
public class FContext
{
    private static Context sContext;

    public static synchronized void set(Context context)
    {
        if (context != null)
        {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context get()
    {
        return sContext;
    }
}
