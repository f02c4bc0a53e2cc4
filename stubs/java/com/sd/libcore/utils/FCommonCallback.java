package com.sd.libcore.utils;

/** Stub for com.sd libcore: a result callback. */
public abstract class FCommonCallback<T>
{
    public abstract void onSuccess(T data);

    public void onError(int code, String msg)
    {
    }
}
