package com.raltedex.test;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.raltedex.live.common.JsonObjectConverter;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.server.ApiServer;
import com.sd.lib.cache.CacheConfig;
import com.sd.lib.context.FContext;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test set-up: the API server stand-in (started once per JVM) and the app's base modules on the
 * test's application, for area tests that run before App starts them.
 */
public class Env
{
    public static ApiServer start()
    {
        ApiServer server = ApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FContext.set(context);
        CacheConfig.init(new CacheConfig.Builder().setObjectConverter(new JsonObjectConverter()).build(context));
        ModuleHttp.init(context);
        return server;
    }

    /**
     * Idles the main looper until the condition holds, waiting up to 5 s for background work (HTTP).
     */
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
