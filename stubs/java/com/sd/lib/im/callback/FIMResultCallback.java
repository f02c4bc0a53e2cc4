package com.sd.lib.im.callback;

/** Stub for com.sd IM: the result of an IM operation. */
public interface FIMResultCallback<T>
{
    void onSuccess(T result);

    void onError(int code, String desc);
}
