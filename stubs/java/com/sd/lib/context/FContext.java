package com.sd.lib.context;

import android.content.Context;

/**
 * Stub for the com.sd context helper library (not served by any registry): holds the application
 * context for code that has no context of its own.
 */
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
