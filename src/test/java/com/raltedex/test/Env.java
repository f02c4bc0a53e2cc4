package com.raltedex.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltedex.server.ApiServer;

import java.util.function.BooleanSupplier;

public class Env
{
    public static ApiServer start()
    {
        return ApiServer.start();
    }

    public static void idleUntil(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 5000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting");
            }
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }
}
