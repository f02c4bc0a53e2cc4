package com.sd.libcore.app;

import android.app.Application;

import com.sd.lib.eventact.ActivityEventManager;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.log.FLogger;
import com.sd.lib.utils.extend.FActivityLaunchTask;
import com.sd.libcore.utils.FActivityStack;
import com.sd.libcore.utils.FAppBackgroundListener;

/** Stub for com.sd libcore: hooks the lifecycle helpers; onCreateMainProcess in the main process only. */
public abstract class FApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        ActivityEventManager.getInstance().init(this);
        FActivityStack.getInstance();
        FAppBackgroundListener.getInstance();
        final String processName = getProcessName();
        if (processName == null || processName.equals(getPackageName()))
        {
            onCreateMainProcess();
        }
    }

    protected abstract void onCreateMainProcess();

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        ActivityEventManager.reset();
        FActivityStack.reset();
        FAppBackgroundListener.reset();
        FActivityLaunchTask.reset();
        FEventBus.reset();
        FLogger.reset();
    }
}
