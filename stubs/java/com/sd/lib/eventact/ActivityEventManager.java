/*
 * A lazily made singleton passes callbacks to the Application given to init, which must run first.
 * onDestroy runs its task when that one activity is destroyed, and reset drops the instance. Only
 * resume, pause and destroy events reach register's callback.
 */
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
        register(activity, new Adapter()
        {
            @Override
            public void onActivityDestroyed(Activity a)
            {
                task.run();
            }
        });
    }

    /** Relays one activity's callbacks until it is destroyed, through the Application (API 21). */
    public void register(Activity activity, Adapter callback)
    {
        final Application application = mApplication;
        application.registerActivityLifecycleCallbacks(new Adapter()
        {
            @Override
            public void onActivityResumed(Activity a)
            {
                if (a == activity)
                {
                    callback.onActivityResumed(a);
                }
            }

            @Override
            public void onActivityPaused(Activity a)
            {
                if (a == activity)
                {
                    callback.onActivityPaused(a);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a)
            {
                if (a == activity)
                {
                    application.unregisterActivityLifecycleCallbacks(this);
                    callback.onActivityDestroyed(a);
                }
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
