/*
 * Builds one form-POST call to the configured API URL, with "ctl" and "act" as the first two
 * parameters. OkHttp delivers the response on a background thread. There it is parsed with Gson
 * into the callback's declared type and posted to the main thread, where the shared mDone flag
 * lets only the first outcome through. Call order is put as needed, then post once, then
 * optionally cancel.
 */
package com.raltedex.live.module.http.common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.raltedex.live.module.http.ModuleHttp;
import com.sd.lib.http.RequestHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class AppRequest implements RequestHandler, Callback
{
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * LinkedHashMap keeps insertion order, so the form body starts with ctl and act, followed by
     * later puts in order. Putting an existing key replaces its value in place.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private Call mCall;
    private AppRequestCallback<?> mCallback;
    /**
     * volatile because cancel may run on the caller's thread while the posted delivery reads and
     * writes the flag on the main thread.
     */
    private volatile boolean mDone;

    public AppRequest(String ctl, String act)
    {
        put("ctl", ctl);
        put("act", act);
    }

    public AppRequest put(String key, Object value)
    {
        mParams.put(key, value);
        return this;
    }

    public RequestHandler post(AppRequestCallback<?> callback)
    {
        FormBody.Builder body = new FormBody.Builder();
        mParams.forEach((key, value) ->
        {
            // Null values are left out of the body; all other values are sent as String.valueOf,
            // so 5 becomes "5".
            if (value != null)
            {
                body.add(key, String.valueOf(value));
            }
        });
        mCallback = callback;
        mCall = ModuleHttp.getClient().newCall(new Request.Builder().url(ModuleHttp.getApiUrl()).post(body.build()).build());
        if (callback != null)
        {
            // onStart runs on the calling thread before the call is enqueued, so it always comes
            // before any success, error or cancel.
            callback.onStart();
        }
        mCall.enqueue(this);
        return this;
    }

    @Override
    public void cancel()
    {
        // The flag makes cancel act only once, and only if no delivery has run yet, so onCancel
        // and onFinish fire at most once from here.
        if (!mDone)
        {
            mDone = true;
            mCall.cancel();
            if (mCallback != null)
            {
                mCallback.notifyCancel();
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        deliver(null, e);
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        // try-with-resources closes the response on both the success and the failure path.
        try (response)
        {
            if (!response.isSuccessful())
            {
                // A non-2xx status is turned into an IOException so it reaches the same error
                // delivery as network failures.
                throw new IOException("HTTP " + response.code());
            }
            String json = response.body().string();
            // With no callback there is no target type, so nothing is parsed. Otherwise the JSON
            // is read as the callback's generic type argument.
            deliver(mCallback == null ? null : GSON.fromJson(json, mCallback.getActModelType()), null);
        } catch (Exception e)
        {
            deliver(null, e);
        }
    }

    private void deliver(Object model, Exception error)
    {
        MAIN.post(() ->
        {
            // A cancel or an earlier delivery has already set mDone, so this result is dropped.
            // Setting mDone here also makes any later cancel a no-op.
            boolean late = mDone || mCallback == null;
            mDone = true;
            if (late)
            {
                return;
            }
            if (error == null)
            {
                mCallback.notifySuccess(model);
            } else
            {
                mCallback.notifyError(error);
            }
        });
    }
}
