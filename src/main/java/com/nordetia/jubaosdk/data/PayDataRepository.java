/*
 * Wraps two calls of the service from ApiManager, each queued asynchronously, and turns each reply
 * into a ResultCallback outcome. onSuccess is used when the server reports code 0, onFail carries
 * the server message or a localized fallback, and onError is used when the transport itself fails.
 * Each method fetches the service anew and keeps no state, so the two calls are independent and
 * may be issued in any order.
 */
package com.nordetia.jubaosdk.data;

import android.content.Context;

import com.nordetia.jubaosdk.api.ApiManager;
import com.nordetia.jubaosdk.util.Logger;
import com.nordetia.jubaosdk.util.ResourceUtil;
import com.nordetia.jubaosdk.base.ResultCallback;
import com.nordetia.jubaosdk.data.bean.AvailableChannelRequest;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.data.bean.NewApiPayRequest;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayDataRepository {

    /**
     * Fetches the channels the server offers for the request; context is used only to resolve the
     * localized fallback message when the body is missing.
     */
    public void queryAvailableChannels(final Context context, AvailableChannelRequest request, final ResultCallback<List<AvailableChannelResponse.SDKChannel>> callback) {
        IApiService service = ApiManager.getInstance().getService();
        service.queryAvailableChannels(request).enqueue(new Callback<AvailableChannelResponse>() {
            @Override
            public void onResponse(Call<AvailableChannelResponse> call, Response<AvailableChannelResponse> response) {
                AvailableChannelResponse result = response.body();
                // A null body goes to onFail with the fallback text, and a non-zero code goes to
                // onFail with the server message. Retrofit leaves body() null on a non-2xx status.
                // Only code 0 passes the channel list on.
                if (result != null && result.getCode() == 0) {
                    callback.onSuccess(result.getChannels());
                } else {
                    callback.onFail(result != null
                            ? result.getMessage()
                            : context.getString(ResourceUtil.getString(context, "return_null_data_fanwei")));
                }
            }

            @Override
            public void onFailure(Call<AvailableChannelResponse> call, Throwable t) {
                // Transport failures such as no connection, a timeout or a converter parse error
                // reach onError with the throwable, not onFail.
                t.printStackTrace();
                Logger.log(t.toString());
                callback.onError(t);
            }
        });
    }

    /**
     * Unlike the channel query, this reads the raw body and parses it by hand, then passes the
     * whole JSON text, not a parsed object, to onSuccess.
     */
    public void createNewApiPay(final Context context, NewApiPayRequest request, final ResultCallback<String> callback) {
        IApiService service = ApiManager.getInstance().getService();
        service.createNewApiPay(request).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody result = response.body();
                try {
                    if (null == result) {
                        callback.onFail(context.getString(ResourceUtil.getString(context, "return_null_data_fanwei")));
                        return;
                    }
                    // string() consumes the body, so it can be read only once; resultStr serves
                    // both the parse and the success value.
                    String resultStr = result.string();
                    if (resultStr != null) {
                        JSONObject json = new JSONObject(resultStr);
                        // Both fields must sit under a "result" object, and message is read before
                        // code is checked. A missing field throws JSONException, and the catch
                        // reports the error-data message, even on a code-0 reply. Example:
                        // {"result":{"code":0,"message":"ok"}} gives onSuccess with that full
                        // text.
                        int code = json.getJSONObject("result").getInt("code");
                        String msg = json.getJSONObject("result").getString("message");
                        if (code == 0) {
                            callback.onSuccess(resultStr);
                        } else {
                            callback.onFail(msg);
                        }
                    } else {
                        callback.onFail(context.getString(ResourceUtil.getString(context, "return_null_data_fanwei")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(context.getString(ResourceUtil.getString(context, "return_error_data_fanwei")));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Logger.log(t.toString());
                callback.onError(t);
            }
        });
    }
}
