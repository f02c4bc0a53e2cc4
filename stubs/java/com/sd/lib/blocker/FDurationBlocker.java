package com.sd.lib.blocker;

import android.os.SystemClock;

/** Stub for com.sd blocker: blocks calls within duration ms of the last one let through. */
public class FDurationBlocker
{
    private long mLastTime = -1;

    public synchronized boolean blockDuration(long duration)
    {
        final long now = SystemClock.uptimeMillis();
        if (mLastTime >= 0 && now - mLastTime < duration)
        {
            return true;
        }
        mLastTime = now;
        return false;
    }
}
