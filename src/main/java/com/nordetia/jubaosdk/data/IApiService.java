/*
 * Retrofit endpoints relative to the base URL set in ApiManager. The channel lookup returns a
 * Gson-parsed response, while pay creation and order query return raw bodies that callers parse
 * themselves. downloadFile takes a full URL and is marked @Streaming, so the body is read as it
 * arrives rather than buffered whole in memory.
 */
package com.nordetia.jubaosdk.data;

import com.nordetia.jubaosdk.data.bean.AvailableChannelRequest;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.data.bean.NewApiPayRequest;
import com.nordetia.jubaosdk.data.bean.QueryOrderRequest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IApiService {
    @POST("channels")
    Call<AvailableChannelResponse> queryAvailableChannels(@Body AvailableChannelRequest request);

    @POST("pay")
    Call<ResponseBody> createNewApiPay(@Body NewApiPayRequest request);

    @POST("query")
    Call<ResponseBody> queryOrder(@Body QueryOrderRequest request);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
