package com.sd.libcore.utils;

/**
 * Stub for the com.sd libcore library (not served by any registry): a result callback, success with
 * data or an error code and message.
 */
public abstract class FCommonCallback<T>
{
    public abstract void onSuccess(T data);

    public void onError(int code, String msg)
    {
    }
}
