/*
 * Base callback for AppRequest. AppRequest calls onStart, then one of notifySuccess, notifyError
 * or notifyCancel on the main thread. Each of those runs its hook and then onFinish. Subclasses
 * name the response model as the type argument, which is how AppRequest knows what to parse.
 */
package com.raltedex.live.module.http.common;

import android.text.TextUtils;

import com.raltedex.live.module.http.model.BaseResponse;
import com.sd.lib.utils.context.FToast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AppRequestCallback<T>
{
    private T mActModel;

    public T getActModel()
    {
        return mActModel;
    }

    /**
     * Walks up from the runtime class to the class that directly extends AppRequestCallback and
     * returns its first type argument. Example: Bar extends Foo and Foo extends
     * AppRequestCallback<BaseResponse>, so the loop stops at Foo and yields BaseResponse. The
     * direct subclass must give a concrete type argument.
     */
    Type getActModelType()
    {
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != AppRequestCallback.class)
        {
            clazz = clazz.getSuperclass();
        }
        return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    void notifySuccess(Object model)
    {
        mActModel = (T) model;
        // A BaseResponse whose status is not ok and whose error is non-empty shows that error as a
        // toast, but onSuccess still runs, so subclasses must check isOk themselves.
        if (model instanceof BaseResponse response && !response.isOk() && !TextUtils.isEmpty(response.getError()))
        {
            FToast.show(response.getError());
        }
        onSuccess();
        onFinish();
    }

    void notifyError(Exception e)
    {
        onError(e);
        onFinish();
    }

    void notifyCancel()
    {
        onCancel();
        onFinish();
    }

    public void onStart()
    {
    }

    public abstract void onSuccess();

    /**
     * The default shows a generic failure toast; overriding without calling super replaces it.
     */
    public void onError(Exception e)
    {
        FToast.show("网络请求失败");
    }

    public void onCancel()
    {
    }

    public void onFinish()
    {
    }
}
