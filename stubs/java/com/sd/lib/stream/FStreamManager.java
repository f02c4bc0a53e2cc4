package com.sd.lib.stream;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.sd.lib.eventact.ActivityEventManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
 * (until destroyed), and the proxies of FStream.ProxyBuilder. A proxy call returns the last called
 * stream's result (0/false for primitives when no stream answers).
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

    /**
     * Makes the class the default stream of every stream interface it implements.
     */
    public synchronized void registerDefaultStream(Class<? extends FStream> clazz)
    {
        for (Class<?> item : getStreamInterfaces(clazz))
        {
            mDefaultClass.put(item, clazz);
            mDefaultStream.remove(item);
        }
    }

    public synchronized void registerStream(FStream stream)
    {
        for (Class<?> item : getStreamInterfaces(stream.getClass()))
        {
            List<FStream> list = mStreams.get(item);
            if (list == null)
            {
                list = new ArrayList<>();
                mStreams.put(item, list);
            }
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

    /**
     * Registered while the view is attached to a window.
     */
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

    /**
     * Registered now, unregistered when the activity is destroyed.
     */
    public void bindStream(final FStream stream, Activity activity)
    {
        registerStream(stream);
        ActivityEventManager.getInstance().onDestroy(activity, new Runnable()
        {
            @Override
            public void run()
            {
                unregisterStream(stream);
            }
        });
    }

    <T extends FStream> T newProxy(final Class<T> clazz, final Object tag)
    {
        if (!clazz.isInterface() || !FStream.class.isAssignableFrom(clazz) || clazz == FStream.class)
        {
            throw new IllegalArgumentException("not a stream interface: " + clazz);
        }
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler()
        {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
            {
                if (method.getDeclaringClass() == Object.class)
                {
                    switch (method.getName())
                    {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return clazz.getSimpleName() + "$Proxy(" + tag + ")";
                    }
                }
                if (method.getName().equals("getTagForStream") && method.getParameterTypes().length == 1)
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
                return result == null ? defaultValue(method.getReturnType()) : result;
            }
        }));
    }

    private synchronized List<FStream> getTargets(Class<? extends FStream> clazz, Object tag)
    {
        final List<FStream> targets = new ArrayList<>();
        final List<FStream> list = mStreams.get(clazz);
        if (list != null)
        {
            for (FStream stream : list)
            {
                if (Objects.equals(tag, stream.getTagForStream(clazz)))
                {
                    targets.add(stream);
                }
            }
        }
        if (targets.isEmpty())
        {
            final FStream stream = getDefaultStream(clazz);
            if (stream != null)
            {
                targets.add(stream);
            }
        }
        log("call " + clazz.getSimpleName() + " tag:" + tag + " streams:" + targets.size());
        return targets;
    }

    private FStream getDefaultStream(Class<?> clazz)
    {
        FStream stream = mDefaultStream.get(clazz);
        final Class<?> defaultClass = mDefaultClass.get(clazz);
        if (stream == null && defaultClass != null)
        {
            try
            {
                final Constructor<?> constructor = defaultClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                stream = (FStream) constructor.newInstance();
            } catch (Exception e)
            {
                throw new RuntimeException("cannot create default stream " + defaultClass, e);
            }
            // the same instance serves every interface of the class
            for (Class<?> item : getStreamInterfaces(defaultClass))
            {
                if (mDefaultClass.get(item) == defaultClass)
                {
                    mDefaultStream.put(item, stream);
                }
            }
        }
        return stream;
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

    private static Object defaultValue(Class<?> type)
    {
        if (type == boolean.class)
        {
            return false;
        } else if (type == char.class)
        {
            return '\0';
        } else if (type == void.class || !type.isPrimitive())
        {
            return null;
        } else if (type == long.class)
        {
            return 0L;
        } else if (type == float.class)
        {
            return 0f;
        } else if (type == double.class)
        {
            return 0d;
        } else if (type == int.class)
        {
            return 0;
        } else if (type == short.class)
        {
            return (short) 0;
        }
        return (byte) 0;
    }

    private void log(String msg)
    {
        if (mDebug)
        {
            Log.i(FStreamManager.class.getSimpleName(), msg);
        }
    }
}
