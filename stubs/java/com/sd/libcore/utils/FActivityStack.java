package com.sd.libcore.utils;

import android.app.Activity;
import android.os.Bundle;

import com.sd.lib.eventact.ActivityEventManager;

import java.util.ArrayList;
import java.util.List;

/** Stub for com.sd libcore: the live activities in creation order. */
public class FActivityStack
{
    private static FActivityStack sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private FActivityStack()
    {
        ActivityEventManager.getInstance().addCallback(new ActivityEventManager.Adapter()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                mActivities.remove(activity);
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

    /**
     * The flag is ignored in this stub and nothing is logged, unlike the library's activity stack,
     * where debug mode turns on its log output.
     */
    public void setDebug(boolean debug)
    {
    }

    public Activity getLastActivity()
    {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity()
    {
        for (Activity activity : new ArrayList<>(mActivities))
        {
            activity.finish();
        }
    }

    public static synchronized void reset()
    {
        sInstance = null;
    }
}
