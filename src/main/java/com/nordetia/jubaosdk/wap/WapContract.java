/*
 * Pairs the wap view with its presenter: the view only receives its presenter, and the presenter
 * offers one call that starts polling for an order.
 */
package com.nordetia.jubaosdk.wap;

import android.content.Context;

import com.nordetia.jubaosdk.base.BasePresenter;
import com.nordetia.jubaosdk.base.BaseView;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.shell.PayOrder;

/**
 * @description wap页契约协议
 */
public interface WapContract {

    interface WapView extends BaseView<WapPresenterContract> {

    }

    interface WapPresenterContract extends BasePresenter {

        void queryOrder(Context context, PayOrder order, AvailableChannelResponse.SDKChannel channel);

    }
}
