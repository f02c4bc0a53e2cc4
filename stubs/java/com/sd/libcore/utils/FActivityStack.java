package com.sd.libcore.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sd.lib.eventact.ActivityEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub for the com.sd libcore library (not served by any registry): the created, not yet destroyed
 * activities in creation order (fed by ActivityEventManager).
 */
public class FActivityStack
{
    private static FActivityStack sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private boolean mDebug;

    private FActivityStack()
    {
        ActivityEventManager.getInstance().addCallback(new ActivityEventManager.Adapter()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                synchronized (FActivityStack.this)
                {
                    mActivities.remove(activity);
                    mActivities.add(activity);
                }
                log("+ " + activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                synchronized (FActivityStack.this)
                {
                    mActivities.remove(activity);
                }
                log("- " + activity);
            }
        });
    }

    public static synchronized FActivityStack getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new FActivityStack();
        }
        return sInstance;
    }

    public void setDebug(boolean debug)
    {
        mDebug = debug;
    }

    public synchronized Activity getLastActivity()
    {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity()
    {
        final List<Activity> copy;
        synchronized (this)
        {
            copy = new ArrayList<>(mActivities);
        }
        for (Activity activity : copy)
        {
            activity.finish();
        }
    }

    private void log(String msg)
    {
        if (mDebug)
        {
            Log.i(FActivityStack.class.getSimpleName(), msg + " size:" + mActivities.size());
        }
    }

    /**
     * Forgets the instance and its activities (the application has ended; FApplication.onTerminate).
     */
    public static synchronized void reset()
    {
        sInstance = null;
    }
}
