/*
 * Keeps observers per exact event class, without duplicates. post moves to the main thread and
 * iterates over a copy of the list, so handlers may unregister while it runs.
 */
package com.sd.lib.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stub for com.sd eventbus: posts to the observers of the event's class on the main thread. */
public class FEventBus
{
    private static FEventBus sDefault;

    private final Map<Class<?>, List<FEventObserver>> mObservers = new HashMap<>();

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
    }

    void register(FEventObserver observer)
    {
        final List<FEventObserver> list = mObservers.computeIfAbsent(observer.mEventClass, k -> new ArrayList<>());
        if (!list.contains(observer))
        {
            list.add(observer);
        }
    }

    void unregister(FEventObserver observer)
    {
        mObservers.getOrDefault(observer.mEventClass, new ArrayList<>()).remove(observer);
    }

    public void post(final Object event)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            new Handler(Looper.getMainLooper()).post(() -> post(event));
            return;
        }
        for (FEventObserver observer : new ArrayList<>(mObservers.getOrDefault(event.getClass(), new ArrayList<>())))
        {
            observer.onEvent(event);
        }
    }

    public static synchronized void reset()
    {
        sDefault = null;
    }
}
