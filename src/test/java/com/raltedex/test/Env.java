/*
 * Starts the API server for tests and runs the Robolectric main looper until a condition holds.
 * idleUntil idles, checks, then sleeps 10 ms, throwing after 5 seconds, and started uses it to
 * wait for the application's next started activity.
 */
package com.raltedex.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltedex.server.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

public class Env
{
    public static ApiServer start()
    {
        return ApiServer.start();
    }

    public static Intent started()
    {
        // The one-slot array lets the lambda hand back the intent it polled, since a lambda can
        // only capture effectively final locals.
        Intent[] intent = {null};
        idleUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    public static void idleUntil(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 5000;
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting");
            }
            LockSupport.parkNanos(10_000_000);
        }
    }
}
