package com.sd.lib.im.callback;

/**
 * Stub for the com.sd IM library (not served by any registry): the result of an IM operation.
 */
public interface FIMResultCallback<T>
{
    void onSuccess(T result);

    void onError(int code, String desc);
}
