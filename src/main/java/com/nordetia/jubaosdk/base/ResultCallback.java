/*
 * Async outcome in three forms: a result, a failure message, or a thrown error.
 */
package com.nordetia.jubaosdk.base;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(String message);

    void onError(Throwable t);
}
