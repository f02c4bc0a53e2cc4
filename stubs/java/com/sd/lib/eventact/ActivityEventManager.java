package com.sd.lib.eventact;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stub for com.sd eventact: lifecycle callbacks on the Application; per activity for onDestroy. */
public class ActivityEventManager
{
    private static ActivityEventManager sInstance;

    private Application mApplication;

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
    }

    public void init(Application application)
    {
        mApplication = application;
    }

    public void addCallback(Application.ActivityLifecycleCallbacks callback)
    {
        mApplication.registerActivityLifecycleCallbacks(callback);
    }

    public void onDestroy(Activity activity, Runnable task)
    {
        activity.registerActivityLifecycleCallbacks(new Adapter()
        {
            @Override
            public void onActivityDestroyed(Activity a)
            {
                task.run();
            }
        });
    }

    public static class Adapter implements Application.ActivityLifecycleCallbacks
    {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        public void onActivityStarted(Activity activity) {}

        public void onActivityResumed(Activity activity) {}

        public void onActivityPaused(Activity activity) {}

        public void onActivityStopped(Activity activity) {}

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        public void onActivityDestroyed(Activity activity) {}
    }

    public static synchronized void reset()
    {
        sInstance = null;
    }
}
