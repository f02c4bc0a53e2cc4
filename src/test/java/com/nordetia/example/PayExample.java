package com.nordetia.example;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/**
 * The wap-pay SDK's caller (the app's recharge screen): queries the pay channels, creates a pay and opens
 * WapActivity with payUrl, payOrder and sdkChannel. Run: mvn -B -ntp test -Dtest=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    public static final String APP_ID = "jubao_demo";

    public static class Result<T> implements ResultCallback<T> {
        public volatile T data;
        public volatile String fail;
        public volatile Throwable error;

        public void onSuccess(T result) { data = result; }

        public void onFail(String message) { fail = message; }

        public void onError(Throwable t) { error = t; }
    }

    public static Context start() throws Exception {
        PayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FWPay.init(context, APP_ID, true);
        return context;
    }

    public static Result<List<SDKChannel>> queryChannels(Context context, int amount) throws Exception {
        AvailableChannelRequest request = new AvailableChannelRequest();
        request.setAmount(amount);
        Result<List<SDKChannel>> r = new Result<>();
        new PayDataRepository().queryAvailableChannels(context, request, r);
        Env.idleUntil(() -> r.data != null || r.fail != null || r.error != null);
        return r;
    }

    public static Result<String> createPay(Context context, String amount, String channel) throws Exception {
        NewApiPayRequest request = new NewApiPayRequest();
        request.setAmount(amount);
        request.setChannel(channel);
        Result<String> r = new Result<>();
        new PayDataRepository().createNewApiPay(context, request, r);
        Env.idleUntil(() -> r.data != null || r.fail != null || r.error != null);
        return r;
    }

    /** Creates a pay of 6 yuan on the channel; the intent opens its wap page. */
    public static Intent payIntent(Context context, SDKChannel channel) throws Exception {
        JSONObject pay = new JSONObject(createPay(context, "6.00", channel.getType()).data);
        return new Intent(context, WapActivity.class)
                .putExtra("payUrl", pay.getString("payUrl"))
                .putExtra("payOrder", new PayOrder(APP_ID, pay.getString("payid")))
                .putExtra("sdkChannel", channel);
    }

    @Test
    public void recharge() throws Exception {
        Context context = start();
        SDKChannel channel = queryChannels(context, 600).data.get(0);
        WapActivity page = Robolectric.buildActivity(WapActivity.class, payIntent(context, channel)).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(com.raltedex.live.R.id.webView));
        System.out.println(channel.getName() + ": " + page.getClass().getSimpleName() + " loads " + web.getLastLoadedUrl());
    }
}
