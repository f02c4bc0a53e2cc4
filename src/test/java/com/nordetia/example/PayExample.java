/*
 * Drives the payment SDK in Robolectric tests against a local PayServer. start brings up the
 * server and initialises FWPay with APP_ID; it must run before the other helpers. queryChannels
 * and createPay wrap PayDataRepository calls and block on a Result until its callback fires.
 * payIntent chains both calls into an intent that launches WapActivity. Each helper returns
 * whatever the callback delivered: the response on success, a String message on failure, or a
 * Throwable on error. Callers therefore choose the return type with an explicit type argument.
 */
package com.nordetia.example;

import android.content.*;

import com.nordetia.jubaosdk.base.ResultCallback;
import com.nordetia.jubaosdk.data.PayDataRepository;
import com.nordetia.jubaosdk.data.bean.*;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse.SDKChannel;
import com.nordetia.jubaosdk.shell.*;
import com.nordetia.jubaosdk.wap.WapActivity;
import com.nordetia.server.PayServer;
import com.raltedex.test.Env;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayExample {
    public static final String APP_ID = "jubao_demo";

    /**
     * The callback value is kept in a volatile field so the waiting test thread sees a write made
     * on another thread. A null result looks the same as no answer, because await only stops once
     * out is non-null.
     */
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

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void start() throws Exception {
        PayServer.start();
        FWPay.init(context(), APP_ID, true);
    }

    public static <R> R queryChannels(int amount) {
        AvailableChannelRequest request = new AvailableChannelRequest();
        request.setAmount(amount);
        Result<List<SDKChannel>> r = new Result<>();
        new PayDataRepository().queryAvailableChannels(context(), request, r);
        return r.await();
    }

    public static <R> R createPay(String amount, String channel) {
        NewApiPayRequest request = new NewApiPayRequest();
        request.setAmount(amount);
        request.setChannel(channel);
        Result<String> r = new Result<>();
        new PayDataRepository().createNewApiPay(context(), request, r);
        return r.await();
    }

    public static Intent payIntent(int index) throws Exception {
        // The channel list is requested for an amount of 600 and the order for "6.00". index picks
        // the channel from the returned list, and its type becomes the order's channel.
        SDKChannel channel = PayExample.<List<SDKChannel>>queryChannels(600).get(index);
        JSONObject pay = new JSONObject(PayExample.<String>createPay("6.00", channel.getType()));
        return new Intent(context(), WapActivity.class)
                .putExtra("payUrl", pay.getString("payUrl"))
                .putExtra("payOrder", new PayOrder(APP_ID, pay.getString("payid")))
                .putExtra("sdkChannel", channel);
    }

    @Test
    public void recharge() throws Exception {
        start();
        Intent intent = payIntent(0);
        Robolectric.buildActivity(WapActivity.class, intent).setup();
        System.out.println("pay page: " + intent.getStringExtra("payUrl"));
    }
}
