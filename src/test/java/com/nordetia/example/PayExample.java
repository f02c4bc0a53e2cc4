package com.nordetia.example;

import android.content.Context;
import android.content.Intent;

import com.nordetia.jubaosdk.base.ResultCallback;
import com.nordetia.jubaosdk.data.PayDataRepository;
import com.nordetia.jubaosdk.data.bean.AvailableChannelRequest;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse.SDKChannel;
import com.nordetia.jubaosdk.data.bean.NewApiPayRequest;
import com.nordetia.jubaosdk.shell.FWPay;
import com.nordetia.jubaosdk.shell.PayOrder;
import com.nordetia.jubaosdk.wap.WapActivity;
import com.nordetia.server.PayServer;
import com.raltedex.test.Env;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayExample {
    public static final String APP_ID = "jubao_demo";

    static class Result<T> implements ResultCallback<T> {
        volatile Object out;

        public void onSuccess(T result) { out = result; }

        public void onFail(String message) { out = message; }

        public void onError(Throwable t) { out = t; }

        @SuppressWarnings("unchecked")
        <R> R await() {
            Env.idleUntil(() -> out != null);
            return (R) out;
        }
    }

    public static Context start() throws Exception {
        PayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FWPay.init(context, APP_ID, true);
        return context;
    }

    public static <R> R queryChannels(Context context, int amount) {
        AvailableChannelRequest request = new AvailableChannelRequest();
        request.setAmount(amount);
        Result<List<SDKChannel>> r = new Result<>();
        new PayDataRepository().queryAvailableChannels(context, request, r);
        return r.await();
    }

    public static <R> R createPay(Context context, String amount, String channel) {
        NewApiPayRequest request = new NewApiPayRequest();
        request.setAmount(amount);
        request.setChannel(channel);
        Result<String> r = new Result<>();
        new PayDataRepository().createNewApiPay(context, request, r);
        return r.await();
    }

    public static Intent payIntent(Context context, SDKChannel channel) throws Exception {
        JSONObject pay = new JSONObject(PayExample.<String>createPay(context, "6.00", channel.getType()));
        return new Intent(context, WapActivity.class)
                .putExtra("payUrl", pay.getString("payUrl"))
                .putExtra("payOrder", new PayOrder(APP_ID, pay.getString("payid")))
                .putExtra("sdkChannel", channel);
    }

    @Test
    public void recharge() throws Exception {
        Context context = start();
        List<SDKChannel> channels = queryChannels(context, 600);
        Intent intent = payIntent(context, channels.get(0));
        Robolectric.buildActivity(WapActivity.class, intent).setup();
        System.out.println(channels.get(0).getType() + " pay page: " + intent.getStringExtra("payUrl"));
    }
}
