/*
 * Polls the order-query endpoint until the reply's state is "paid", the retry budget runs out, or
 * a newer run replaces this one. Retries are queued on a main-thread Handler. startPolling cancels
 * queued retries and stores the request as current. After each response or network failure, the
 * next query is scheduled only if that request is still current. A body that fails to parse counts
 * as not paid and is logged.
 */
package com.nordetia.jubaosdk.common;

import android.os.Handler;
import android.os.Looper;

import com.nordetia.jubaosdk.api.ApiManager;
import com.nordetia.jubaosdk.data.bean.QueryOrderRequest;
import com.nordetia.jubaosdk.util.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayQueryManager {
    private static final PayQueryManager INSTANCE = new PayQueryManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QueryOrderRequest request;

    public static PayQueryManager getInstance() {
        return INSTANCE;
    }

    /**
     * count is the total number of queries including the first, and time is the number of seconds
     * to wait after each reply. Example: count 3 sends a query with remain 3, then 2, then 1, and
     * stops there, so three queries in all. A count of 1 or less gives a single query.
     */
    public void startPolling(QueryOrderRequest request, int count, int time) {
        // Clearing every callback drops retries queued by an earlier run. A request still in
        // flight can answer, but its next() sees a different current request and stops.
        handler.removeCallbacksAndMessages(null);
        this.request = request;
        query(request, count, time);
    }

    private void query(final QueryOrderRequest current, final int remain, final int time) {
        ApiManager.getInstance().getService().queryOrder(current).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if ("paid".equals(new JSONObject(response.body().string()).optString("state"))) {
                        return;
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                next();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.log(t.toString());
                next();
            }

            private void next() {
                // Identity comparison, not equals, so a new request object always starts a fresh
                // run even if its fields match. remain > 1 means the query just answered was not
                // the last one.
                if (current == request && remain > 1) {
                    // Converts seconds to milliseconds: time 5 gives a 5000 ms delay.
                    handler.postDelayed(() -> query(current, remain - 1, time), time * 1000L);
                }
            }
        });
    }
}
