package com.nordetia.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nordetia.jubaosdk.base.ResultCallback;
import com.nordetia.jubaosdk.data.PayDataRepository;
import com.nordetia.jubaosdk.data.bean.AvailableChannelRequest;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse.SDKChannel;
import com.nordetia.jubaosdk.data.bean.NewApiPayRequest;
import com.nordetia.jubaosdk.shell.FWPay;
import com.nordetia.jubaosdk.shell.PayOrder;
import com.nordetia.jubaosdk.util.ResourceUtil;
import com.nordetia.jubaosdk.wap.WapActivity;
import com.nordetia.server.PayServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The wap-pay SDK's caller (the app's recharge screen): queries the pay channels, creates a pay and opens
 * WapActivity with payUrl, payOrder and sdkChannel. Run: mvn -B -ntp test -Dtest=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    public static final String APP_ID = "jubao_demo";

    /** Collects one SDK callback. */
    public static class Result<T> implements ResultCallback<T> {
        public volatile T data;
        public volatile String fail;
        public volatile Throwable error;

        public void onSuccess(T result) { data = result; }

        public void onFail(String message) { fail = message; }

        public void onError(Throwable t) { error = t; }

        Result<T> await() {
            idleUntil(() -> data != null || fail != null || error != null);
            return this;
        }
    }

    /** Runs the paused main looper until the condition holds (bounded). */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Context start() throws Exception {
        PayServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FWPay.init(context, APP_ID, true);
        return context;
    }

    public static Result<List<SDKChannel>> queryChannels(Context context, int amount) {
        AvailableChannelRequest request = new AvailableChannelRequest();
        request.setAmount(amount);
        Result<List<SDKChannel>> result = new Result<>();
        new PayDataRepository().queryAvailableChannels(context, request, result);
        return result.await();
    }

    public static Result<String> createPay(Context context, String amount, String channel) {
        NewApiPayRequest request = new NewApiPayRequest();
        request.setAmount(amount);
        request.setChannel(channel);
        Result<String> result = new Result<>();
        new PayDataRepository().createNewApiPay(context, request, result);
        return result.await();
    }

    /** Creates a pay of 6 yuan on the given channel and returns the intent that opens its wap page. */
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
        List<SDKChannel> channels = queryChannels(context, 600).data;
        for (SDKChannel c : channels) {
            System.out.println("channel " + c.getType() + " " + c.getName());
        }
        Intent intent = payIntent(context, channels.get(0));
        WapActivity activity = Robolectric.buildActivity(WapActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(ResourceUtil.getId(activity, "webView"));
        System.out.println("order " + ((PayOrder) intent.getParcelableExtra("payOrder")).getPayId()
                + " -> " + activity.getClass().getSimpleName() + " loading " + shadowOf(webView).getLastLoadedUrl());
    }
}
