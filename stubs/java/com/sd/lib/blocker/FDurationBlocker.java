package com.sd.lib.blocker;

import android.os.SystemClock;

/**
 * Stub for the com.sd blocker library (not served by any registry): blocks a call that comes within
 * the given duration of the last call it let through.
 */
public class FDurationBlocker
{
    private long mLastTime = -1;

    /**
     * Returns true (blocked) when less than duration ms passed since the last unblocked call.
     */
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
