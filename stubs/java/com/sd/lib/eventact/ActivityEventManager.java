package com.sd.lib.eventact;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sd.lib.context.FContext;

import java.util.ArrayList;
import java.util.List;

/** Stub for the com.sd activity event library: lifecycle callbacks on the Application given to init, held until then. */
public class ActivityEventManager
{
    private static ActivityEventManager sInstance;

    private final List<Application.ActivityLifecycleCallbacks> mPending = new ArrayList<>();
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

    public synchronized void init(Application application)
    {
        if (mApplication != application)
        {
            mApplication = application;
            for (Application.ActivityLifecycleCallbacks item : mPending)
            {
                application.registerActivityLifecycleCallbacks(item);
            }
            mPending.clear();
        }
    }

    public synchronized void addCallback(Application.ActivityLifecycleCallbacks callback)
    {
        if (mApplication == null && FContext.get() instanceof Application)
        {
            init((Application) FContext.get());
        }
        if (mApplication == null)
        {
            mPending.add(callback);
        } else
        {
            mApplication.registerActivityLifecycleCallbacks(callback);
        }
    }

    public synchronized void removeCallback(Application.ActivityLifecycleCallbacks callback)
    {
        mPending.remove(callback);
        if (mApplication != null)
        {
            mApplication.unregisterActivityLifecycleCallbacks(callback);
        }
    }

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
