package com.sd.lib.eventbus;

import android.app.Activity;
import android.view.View;

import com.sd.lib.eventact.ActivityEventManager;
import com.sd.lib.utils.FViewUtil;

import java.lang.reflect.ParameterizedType;

/** Stub for com.sd eventbus: an observer of its type argument, for an activity's life or while a view is attached. */
public abstract class FEventObserver<T>
{
    final Class<?> mEventClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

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

    public final FEventObserver<T> setLifecycle(Activity activity)
    {
        register();
        ActivityEventManager.getInstance().onDestroy(activity, this::unregister);
        return this;
    }

    public final FEventObserver<T> setLifecycle(View view)
    {
        FViewUtil.whileAttached(view, this::register, this::unregister);
        return this;
    }
}
