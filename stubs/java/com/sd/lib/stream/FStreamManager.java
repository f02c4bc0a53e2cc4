package com.sd.lib.stream;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.sd.lib.eventact.ActivityEventManager;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stub for the com.sd stream library (not served by any registry): registered streams per stream
 * interface, default stream classes, bindings to a view (registered while attached) or an activity
 * (until destroyed), and the proxies of FStream.ProxyBuilder. A proxy call goes to the registered
 * streams whose tag equals the proxy's, else to the default stream; it returns the last result
 * (0/false for primitives when no stream answers).
 */
public class FStreamManager
{
    private static FStreamManager sInstance;

    private final Map<Class<?>, List<FStream>> mStreams = new HashMap<>();
    private final Map<Class<?>, Class<?>> mDefaultClass = new HashMap<>();
    private final Map<Class<?>, FStream> mDefaultStream = new HashMap<>();
    private boolean mDebug;

    public static synchronized FStreamManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new FStreamManager();
        }
        return sInstance;
    }

    public void setDebug(boolean debug)
    {
        mDebug = debug;
    }

    public synchronized void registerDefaultStream(Class<? extends FStream> clazz)
    {
        for (Class<?> item : getStreamInterfaces(clazz))
        {
            mDefaultClass.put(item, clazz);
        }
    }

    public synchronized void registerStream(FStream stream)
    {
        for (Class<?> item : getStreamInterfaces(stream.getClass()))
        {
            final List<FStream> list = mStreams.computeIfAbsent(item, k -> new ArrayList<>());
            if (!list.contains(stream))
            {
                list.add(stream);
                log("register " + item.getSimpleName() + " " + stream);
            }
        }
    }

    public synchronized void unregisterStream(FStream stream)
    {
        for (Class<?> item : getStreamInterfaces(stream.getClass()))
        {
            final List<FStream> list = mStreams.get(item);
            if (list != null && list.remove(stream))
            {
                log("unregister " + item.getSimpleName() + " " + stream);
            }
        }
    }

    public void bindStream(final FStream stream, View view)
    {
        if (view.isAttachedToWindow())
        {
            registerStream(stream);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                registerStream(stream);
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                unregisterStream(stream);
            }
        });
    }

    public void bindStream(final FStream stream, Activity activity)
    {
        registerStream(stream);
        ActivityEventManager.getInstance().onDestroy(activity, () -> unregisterStream(stream));
    }

    <T extends FStream> T newProxy(final Class<T> clazz, final Object tag)
    {
        if (!clazz.isInterface() || clazz == FStream.class)
        {
            throw new IllegalArgumentException("not a stream interface: " + clazz);
        }
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, (proxy, method, args) ->
        {
            if (method.getDeclaringClass() == Object.class)
            {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : clazz.getSimpleName() + "(" + tag + ")";
            }
            if (method.getName().equals("getTagForStream"))
            {
                return tag;
            }
            Object result = null;
            for (FStream stream : getTargets(clazz, tag))
            {
                try
                {
                    result = method.invoke(stream, args);
                } catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
            }
            final Class<?> type = method.getReturnType();
            return result != null || !type.isPrimitive() || type == void.class ? result : Array.get(Array.newInstance(type, 1), 0);
        }));
    }

    private synchronized List<FStream> getTargets(Class<?> clazz, Object tag)
    {
        final List<FStream> targets = new ArrayList<>();
        for (FStream stream : mStreams.getOrDefault(clazz, new ArrayList<>()))
        {
            if (Objects.equals(tag, stream.getTagForStream((Class<? extends FStream>) clazz)))
            {
                targets.add(stream);
            }
        }
        if (targets.isEmpty() && mDefaultClass.containsKey(clazz))
        {
            targets.add(getDefaultStream(clazz));
        }
        log("call " + clazz.getSimpleName() + " tag:" + tag + " streams:" + targets.size());
        return targets;
    }

    /**
     * One instance per default class, serving each interface it is the default of.
     */
    private FStream getDefaultStream(Class<?> clazz)
    {
        return mDefaultStream.computeIfAbsent(mDefaultClass.get(clazz), defaultClass ->
        {
            try
            {
                final Constructor<?> constructor = defaultClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (FStream) constructor.newInstance();
            } catch (Exception e)
            {
                throw new RuntimeException("cannot create default stream " + defaultClass, e);
            }
        });
    }

    private static Set<Class<?>> getStreamInterfaces(Class<?> clazz)
    {
        final Set<Class<?>> set = new LinkedHashSet<>();
        for (Class<?> current = clazz; current != null; current = current.getSuperclass())
        {
            addStreamInterfaces(current.getInterfaces(), set);
        }
        return set;
    }

    private static void addStreamInterfaces(Class<?>[] interfaces, Set<Class<?>> set)
    {
        for (Class<?> item : interfaces)
        {
            if (item != FStream.class && FStream.class.isAssignableFrom(item))
            {
                set.add(item);
                addStreamInterfaces(item.getInterfaces(), set);
            }
        }
    }

    private void log(String msg)
    {
        if (mDebug)
        {
            Log.i(FStreamManager.class.getSimpleName(), msg);
        }
    }
}
