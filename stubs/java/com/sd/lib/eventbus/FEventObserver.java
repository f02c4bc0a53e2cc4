package com.sd.lib.eventbus;

import android.app.Activity;
import android.view.View;

import com.sd.lib.eventact.ActivityEventManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stub for the com.sd event bus library (not served by any registry): an observer of one event
 * class (its type argument); registered by hand, for the life of an activity (until destroyed) or
 * while a view is attached to a window.
 */
public abstract class FEventObserver<T>
{
    private final Class<?> mEventClass;

    public FEventObserver()
    {
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != FEventObserver.class)
        {
            clazz = clazz.getSuperclass();
        }
        final Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        mEventClass = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    Class<?> getEventClass()
    {
        return mEventClass;
    }

    public abstract void onEvent(T event);

    public final FEventObserver<T> register()
    {
        FEventBus.getDefault().register(this);
        return this;
    }

    public final FEventObserver<T> unregister()
    {
        FEventBus.getDefault().unregister(this);
        return this;
    }

    /**
     * Registers now and unregisters when the activity is destroyed.
     */
    public final FEventObserver<T> setLifecycle(Activity activity)
    {
        register();
        ActivityEventManager.getInstance().onDestroy(activity, this::unregister);
        return this;
    }

    /**
     * Registered while the view is attached to a window.
     */
    public final FEventObserver<T> setLifecycle(View view)
    {
        if (view.isAttachedToWindow())
        {
            register();
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                register();
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                unregister();
            }
        });
        return this;
    }
}
