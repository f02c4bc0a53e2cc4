/*
 * A process-wide singleton that keeps requesting the app init data until a response is ok. On
 * success it stores the model for getInitActModel and posts ERetryInitSuccess on FEventBus. A
 * failed or not-ok response schedules another attempt 5 seconds later on the main thread. start
 * resets any attempt that is pending or in flight and runs a new one at once.
 */
package com.raltedex.module_init.utils;

import android.os.Handler;
import android.os.Looper;

import com.raltedex.live.common.CommonInterface;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_init.model.InitActModel;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.http.RequestHandler;

public class RetryInitHandler
{
    private static final RetryInitHandler sInstance = new RetryInitHandler();

    /**
     * Retries are posted to the main looper, so every retry request starts on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RequestHandler mRequestHandler;
    private InitActModel mInitActModel;

    /**
     * mRequestHandler is set to the running request and cleared in both callbacks, so a non-null
     * value means a request is in flight that start can cancel.
     */
    private final Runnable mRequestRunnable = () -> mRequestHandler = CommonInterface.requestInit(new AppRequestCallback<InitActModel>()
    {
        @Override
        public void onSuccess()
        {
            // The handle is cleared before anything else, so a start called from an event listener
            // does not cancel a request that has already finished.
            mRequestHandler = null;
            if (getActModel().isOk())
            {
                mInitActModel = getActModel();
                FEventBus.getDefault().post(new ERetryInitSuccess());
            } else
            {
                // A response that is not ok is retried the same way as a network error.
                retry();
            }
        }

        @Override
        public void onError(Exception e)
        {
            mRequestHandler = null;
            retry();
        }
    });

    public static RetryInitHandler getInstance()
    {
        return sInstance;
    }

    public void start()
    {
        // Dropping a queued retry first keeps a delayed attempt from running alongside the new
        // one.
        mHandler.removeCallbacks(mRequestRunnable);
        if (mRequestHandler != null)
        {
            mRequestHandler.cancel();
        }
        // The first attempt runs directly on the calling thread, not through mHandler.
        mRequestRunnable.run();
    }

    private void retry()
    {
        // Each failure posts one new attempt, so at most one retry is queued at a time after start
        // has cleared the old one.
        mHandler.postDelayed(mRequestRunnable, 5000);
    }

    /**
     * Returns null until some attempt has succeeded.
     */
    public InitActModel getInitActModel()
    {
        return mInitActModel;
    }
}
