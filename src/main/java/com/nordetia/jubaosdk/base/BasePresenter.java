/*
 * Presenter contract with a single release hook for dropping what the presenter holds.
 */
package com.nordetia.jubaosdk.base;

public interface BasePresenter {
    void release();
}
