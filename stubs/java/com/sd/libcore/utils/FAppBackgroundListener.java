package com.sd.libcore.utils;

import android.app.Activity;

import com.sd.lib.eventact.ActivityEventManager;

import java.util.ArrayList;
import java.util.List;

/** Stub for com.sd libcore: the last started activity stopping is onBackground, the next start onForeground. */
public class FAppBackgroundListener
{
    private static FAppBackgroundListener sInstance;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private int mStartedCount;
    private boolean mIsBackground;

    private FAppBackgroundListener()
    {
        ActivityEventManager.getInstance().addCallback(new ActivityEventManager.Adapter()
        {
            @Override
            public void onActivityStarted(Activity activity)
            {
                if (++mStartedCount == 1 && mIsBackground)
                {
                    mIsBackground = false;
                    new ArrayList<>(mCallbacks).forEach(Callback::onForeground);
                }
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                if (--mStartedCount == 0)
                {
                    mIsBackground = true;
                    new ArrayList<>(mCallbacks).forEach(Callback::onBackground);
                }
            }
        });
    }

    public static synchronized FAppBackgroundListener getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new FAppBackgroundListener();
        }
        return sInstance;
    }

    public void addCallback(Callback callback)
    {
        if (!mCallbacks.contains(callback))
        {
            mCallbacks.add(callback);
        }
    }

    public interface Callback
    {
        void onBackground();

        void onForeground();
    }

    public static synchronized void reset()
    {
        sInstance = null;
    }
}
