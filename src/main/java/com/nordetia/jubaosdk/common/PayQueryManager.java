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

/**
 * @description 轮询订单状态: 最多 count 次, 每次间隔 time 秒, 订单已支付即停止
 */
public final class PayQueryManager {

    private static final PayQueryManager INSTANCE = new PayQueryManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QueryOrderRequest request;
    private int remain;
    private int time;

    public static PayQueryManager getInstance() {
        return INSTANCE;
    }

    public void startPolling(QueryOrderRequest request, int count, int time) {
        handler.removeCallbacksAndMessages(null);
        this.request = request;
        this.remain = count;
        this.time = time;
        query();
    }

    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            query();
        }
    };

    private void query() {
        final QueryOrderRequest current = request;
        remain--;
        ApiManager.getInstance().getService().queryOrder(current).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean paid = false;
                try {
                    paid = "paid".equals(new JSONObject(response.body().string()).optString("state"));
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                next(current, paid);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.log(t.toString());
                next(current, false);
            }
        });
    }

    private void next(QueryOrderRequest current, boolean paid) {
        if (current != request) {
            return;
        }
        if (paid) {
            Logger.log("order paid");
        } else if (remain > 0) {
            handler.postDelayed(queryRunnable, time * 1000L);
        }
    }
}
