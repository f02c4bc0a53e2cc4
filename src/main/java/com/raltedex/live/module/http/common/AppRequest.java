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

/**
 * An API request: ctl, act and parameters POSTed as a form to the API URL; the JSON answer is parsed
 * with Gson into the callback's type argument and delivered on the main thread.
 */
public class AppRequest
{
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Object> mParams = new LinkedHashMap<>();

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
        for (Map.Entry<String, Object> item : mParams.entrySet())
        {
            if (item.getValue() != null)
            {
                body.add(item.getKey(), String.valueOf(item.getValue()));
            }
        }
        Request request = new Request.Builder().url(ModuleHttp.getApiUrl()).post(body.build()).build();
        Task task = new Task(ModuleHttp.getClient().newCall(request), callback);
        if (callback != null)
        {
            callback.onStart();
        }
        task.mCall.enqueue(task);
        return task;
    }

    private static class Task implements RequestHandler, Callback
    {
        private final Call mCall;
        private final AppRequestCallback<?> mCallback;
        private volatile boolean mDone;

        Task(Call call, AppRequestCallback<?> callback)
        {
            mCall = call;
            mCallback = callback;
        }

        @Override
        public void cancel()
        {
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
        public void onFailure(Call call, final IOException e)
        {
            deliver(null, e);
        }

        @Override
        public void onResponse(Call call, Response response)
        {
            try
            {
                if (!response.isSuccessful())
                {
                    throw new IOException("HTTP " + response.code());
                }
                String json = response.body().string();
                deliver(mCallback == null ? null : GSON.fromJson(json, mCallback.getActModelType()), null);
            } catch (Exception e)
            {
                deliver(null, e);
            } finally
            {
                response.close();
            }
        }

        private void deliver(final Object model, final Exception error)
        {
            MAIN.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mDone)
                    {
                        return;
                    }
                    mDone = true;
                    if (mCallback == null)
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
                }
            });
        }
    }
}
