package com.sd.lib.eventact;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.sd.lib.context.FContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub for the com.sd activity event library (not served by any registry): one set of activity
 * lifecycle callbacks on the Application (hooked by FApplication) relayed to the callbacks added
 * here.
 */
public class ActivityEventManager implements Application.ActivityLifecycleCallbacks
{
    private static ActivityEventManager sInstance;

    private final List<Application.ActivityLifecycleCallbacks> mCallbacks = new ArrayList<>();
    private Application mApplication;
    private boolean mDebug;

    public static synchronized ActivityEventManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new ActivityEventManager();
        }
        return sInstance;
    }

    public void setDebug(boolean debug)
    {
        mDebug = debug;
    }

    public synchronized void init(Application application)
    {
        if (mApplication == null)
        {
            mApplication = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void addCallback(Application.ActivityLifecycleCallbacks callback)
    {
        if (mApplication == null && FContext.get() instanceof Application)
        {
            init((Application) FContext.get());
        }
        if (!mCallbacks.contains(callback))
        {
            mCallbacks.add(callback);
        }
    }

    public synchronized void removeCallback(Application.ActivityLifecycleCallbacks callback)
    {
        mCallbacks.remove(callback);
    }

    /**
     * Runs the task once, when the given activity is destroyed.
     */
    public void onDestroy(final Activity activity, final Runnable task)
    {
        addCallback(new Adapter()
        {
            @Override
            public void onActivityDestroyed(Activity a)
            {
                if (a == activity)
                {
                    removeCallback(this);
                    task.run();
                }
            }
        });
    }

    private synchronized List<Application.ActivityLifecycleCallbacks> copy(Activity activity, String event)
    {
        if (mDebug)
        {
            Log.i(ActivityEventManager.class.getSimpleName(), event + " " + activity);
        }
        return new ArrayList<>(mCallbacks);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "created"))
        {
            item.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "started"))
        {
            item.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "resumed"))
        {
            item.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "paused"))
        {
            item.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "stopped"))
        {
            item.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "saveInstanceState"))
        {
            item.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        for (Application.ActivityLifecycleCallbacks item : copy(activity, "destroyed"))
        {
            item.onActivityDestroyed(activity);
        }
    }

    /**
     * Callbacks with empty bodies, to override only the events needed.
     */
    public static class Adapter implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }
    }
}
