package com.sd.lib.stream;

import android.app.Activity;
import android.view.View;

import com.sd.lib.eventact.ActivityEventManager;
import com.sd.lib.utils.FViewUtil;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Stub for com.sd stream: streams per interface, bound to a view or activity; a proxy calls the streams with its tag (else the default one) and returns the last result. */
public class FStreamManager
{
    private static final FStreamManager INSTANCE = new FStreamManager();

    private final Map<Class<?>, List<FStream>> mStreams = new HashMap<>();
    private final Map<Class<?>, Class<?>> mDefaultClass = new HashMap<>();
    private final Map<Class<?>, FStream> mDefaultStream = new HashMap<>();

    public static FStreamManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * The flag is ignored in this stub and nothing is ever logged, unlike the library's stream
     * manager, where debug mode turns on its log output.
     */
    public void setDebug(boolean debug)
    {
    }

    public synchronized void registerDefaultStream(Class<? extends FStream> clazz)
    {
        for (Class<?> item : getStreamInterfaces(clazz, new HashSet<>()))
        {
            mDefaultClass.put(item, clazz);
        }
    }

    public synchronized void registerStream(FStream stream)
    {
        for (Class<?> item : getStreamInterfaces(stream.getClass(), new HashSet<>()))
        {
            final List<FStream> list = mStreams.computeIfAbsent(item, k -> new ArrayList<>());
            if (!list.contains(stream))
            {
                list.add(stream);
            }
        }
    }

    private synchronized void unregisterStream(FStream stream)
    {
        mStreams.values().forEach(list -> list.remove(stream));
    }

    public void bindStream(FStream stream, View view)
    {
        FViewUtil.whileAttached(view, () -> registerStream(stream), () -> unregisterStream(stream));
    }

    public void bindStream(FStream stream, Activity activity)
    {
        registerStream(stream);
        ActivityEventManager.getInstance().onDestroy(activity, () -> unregisterStream(stream));
    }

    <T extends FStream> T newProxy(Class<T> clazz, Object tag)
    {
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

    private synchronized List<FStream> getTargets(Class<? extends FStream> clazz, Object tag)
    {
        final List<FStream> targets = new ArrayList<>();
        for (FStream stream : mStreams.getOrDefault(clazz, new ArrayList<>()))
        {
            if (Objects.equals(tag, stream.getTagForStream(clazz)))
            {
                targets.add(stream);
            }
        }
        if (targets.isEmpty() && mDefaultClass.containsKey(clazz))
        {
            targets.add(mDefaultStream.computeIfAbsent(mDefaultClass.get(clazz), defaultClass ->
            {
                try
                {
                    return (FStream) defaultClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e)
                {
                    throw new RuntimeException(e);
                }
            }));
        }
        return targets;
    }

    private static Set<Class<?>> getStreamInterfaces(Class<?> clazz, Set<Class<?>> set)
    {
        for (Class<?> item : clazz.getInterfaces())
        {
            if (item != FStream.class && FStream.class.isAssignableFrom(item) && set.add(item))
            {
                getStreamInterfaces(item, set);
            }
        }
        return clazz.getSuperclass() == null ? set : getStreamInterfaces(clazz.getSuperclass(), set);
    }
}
