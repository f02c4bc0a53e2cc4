/*
 * Holds the view, registering itself on it through setPresenter, and turns an order plus channel
 * into a polling request for PayQueryManager. release only drops the view reference.
 */
package com.nordetia.jubaosdk.wap;

import android.content.Context;

import com.nordetia.jubaosdk.common.PayQueryManager;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.data.bean.QueryOrderRequest;
import com.nordetia.jubaosdk.shell.PayOrder;

/**
 * @description wap页面逻辑
 */
public class WapPresenter implements WapContract.WapPresenterContract {

    private WapContract.WapView view;

    public WapPresenter(WapContract.WapView view) {
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void release() {
        view = null;
    }

    @Override
    public void queryOrder(Context context, PayOrder payOrder, AvailableChannelResponse.SDKChannel channel) {
        QueryOrderRequest request = new QueryOrderRequest();
        request.setAppid(payOrder.getAppId());
        request.setPayid(payOrder.getPayId());
        // Only the app id and pay id go into the request; the channel supplies the count and time
        // values for polling. Both payOrder and channel are dereferenced, so neither may be null.
        PayQueryManager.getInstance().startPolling(request, channel.getCount(), channel.getTime());
    }
}
