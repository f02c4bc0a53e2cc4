/*
 * View side of the presenter pairing: it receives its presenter and shows short messages.
 */
package com.nordetia.jubaosdk.base;

public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);

    void showToast(String msg);
}
