/*
 * Holds one process-wide Retrofit service for the payment API, and init must run before
 * getService, which returns null until then. Every request gets an appid header added by an OkHttp
 * interceptor. The base URL comes from a string resource looked up by name at runtime.
 */
package com.nordetia.jubaosdk.api;

import android.content.Context;

import com.nordetia.jubaosdk.data.IApiService;
import com.nordetia.jubaosdk.util.ResourceUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    private IApiService service;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init again replaces the service, so later getService callers get the new appId.
     * Calls already created keep the old client.
     */
    public void init(Context context, String appId) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("appid", appId).build()))
                .build();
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
