package com.nordetia.jubaosdk.api;

import android.content.Context;

import com.nordetia.jubaosdk.data.IApiService;
import com.nordetia.jubaosdk.util.ResourceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description 支付服务接口管理: 地址取自 pay_server_url_fanwei, 每个请求带上应用id
 */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private IApiService service;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String appId) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().header("appid", appId).build());
            }
        }).build();
        service = new Retrofit.Builder()
                .baseUrl(context.getString(ResourceUtil.getString(context, "pay_server_url_fanwei")))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiService.class);
    }

    public IApiService getService() {
        return service;
    }
}
