package com.sd.libcore.utils;

import android.app.Activity;

import com.sd.lib.eventact.ActivityEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub for the com.sd libcore library (not served by any registry): counts started activities;
 * the last one stopping reports onBackground, the next start after that reports onForeground.
 */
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
                mStartedCount++;
                if (mStartedCount == 1 && mIsBackground)
                {
                    mIsBackground = false;
                    for (Callback item : copyCallbacks())
                    {
                        item.onForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                mStartedCount = Math.max(0, mStartedCount - 1);
                if (mStartedCount == 0 && !mIsBackground)
                {
                    mIsBackground = true;
                    for (Callback item : copyCallbacks())
                    {
                        item.onBackground();
                    }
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

    public synchronized void addCallback(Callback callback)
    {
        if (!mCallbacks.contains(callback))
        {
            mCallbacks.add(callback);
        }
    }

    private synchronized List<Callback> copyCallbacks()
    {
        return new ArrayList<>(mCallbacks);
    }

    public interface Callback
    {
        void onBackground();

        void onForeground();
    }

    /**
     * Forgets the instance and its callbacks (the application has ended; FApplication.onTerminate).
     */
    public static synchronized void reset()
    {
        sInstance = null;
    }
}
