package com.sd.lib.utils.extend;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sd.lib.eventact.ActivityEventManager;

import java.util.ArrayList;
import java.util.List;

/** Stub for com.sd utils: a task run once on the main thread with the next resumed activity. */
public abstract class FActivityLaunchTask
{
    private static final List<FActivityLaunchTask> PENDING = new ArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Activity sResumedActivity;

    public static void init(Application application)
    {
        ActivityEventManager.getInstance().addCallback(new ActivityEventManager.Adapter()
        {
            @Override
            public void onActivityResumed(Activity activity)
            {
                sResumedActivity = activity;
                runPending(activity);
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
                if (sResumedActivity == activity)
                {
                    sResumedActivity = null;
                }
            }
        });
    }

    public final void submit()
    {
        PENDING.add(this);
        if (sResumedActivity != null)
        {
            runPending(sResumedActivity);
        }
    }

    private static void runPending(Activity activity)
    {
        HANDLER.post(() ->
        {
            if (!activity.isFinishing())
            {
                final List<FActivityLaunchTask> tasks = new ArrayList<>(PENDING);
                PENDING.clear();
                tasks.forEach(task -> task.onRun(activity));
            }
        });
    }

    protected abstract void onRun(Activity activity);

    public static synchronized void reset()
    {
        sResumedActivity = null;
        PENDING.clear();
    }
}
