package com.sd.lib.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub for the com.sd event bus library (not served by any registry): observers registered by event
 * class; post delivers to the observers of the event's exact class on the main thread (at once when
 * posted from it).
 */
public class FEventBus
{
    private static FEventBus sDefault;

    private final Map<Class<?>, List<FEventObserver>> mObservers = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebug;

    public static synchronized FEventBus getDefault()
    {
        if (sDefault == null)
        {
            sDefault = new FEventBus();
        }
        return sDefault;
    }

    public void setDebug(boolean debug)
    {
        mDebug = debug;
    }

    synchronized void register(FEventObserver observer)
    {
        final List<FEventObserver> list = mObservers.computeIfAbsent(observer.getEventClass(), k -> new ArrayList<>());
        if (!list.contains(observer))
        {
            list.add(observer);
        }
    }

    synchronized void unregister(FEventObserver observer)
    {
        mObservers.getOrDefault(observer.getEventClass(), new ArrayList<>()).remove(observer);
    }

    public void post(final Object event)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            notifyObservers(event);
        } else
        {
            mHandler.post(() -> notifyObservers(event));
        }
    }

    private void notifyObservers(Object event)
    {
        final List<FEventObserver> copy;
        synchronized (this)
        {
            copy = new ArrayList<>(mObservers.getOrDefault(event.getClass(), new ArrayList<>()));
        }
        if (mDebug)
        {
            Log.i(FEventBus.class.getSimpleName(), "post " + event + " to " + copy.size() + " observers");
        }
        for (FEventObserver observer : copy)
        {
            observer.onEvent(event);
        }
    }

    /**
     * Forgets the default bus and its observers (the application has ended; FApplication.onTerminate).
     */
    public static synchronized void reset()
    {
        sDefault = null;
    }
}
