package com.raltedex.module_small_video.task;

import android.os.Handler;
import android.os.Looper;

import com.sd.lib.context.FContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把视频地址下载到应用目录，在主线程回报进度和结果
 */
abstract class BaseFileTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private Call mCall;

    BaseFileTask(String url) {
        mUrl = url;
    }

    /**
     * 开始后到结果回调前为true
     */
    public boolean isDownloading() {
        return mCall != null;
    }

    public void run() {
        final File file = new File(FContext.get().getFilesDir(), getFileName());
        final Call call = mCall = CLIENT.newCall(new Request.Builder().url(mUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(call, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response res = response; InputStream in = res.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!res.isSuccessful()) {
                        throw new IOException("HTTP " + res.code());
                    }
                    long total = res.body().contentLength();
                    long count = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        count += len;
                        post(call, total > 0 ? (int) (count * 100 / total) : 0, null);
                    }
                    post(call, 101, null);
                } catch (IOException e) {
                    post(call, -1, e.getMessage());
                }
            }
        });
    }

    /**
     * @param percent 0-100进度，101成功，-1失败
     */
    private void post(final Call call, final int percent, final String error) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (call != mCall) {
                    return;
                }
                if (percent <= 100 && percent >= 0) {
                    onProgress(percent);
                    return;
                }
                mCall = null;
                if (percent > 100) {
                    onSuccess();
                } else {
                    onError(String.valueOf(error));
                }
            }
        });
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    protected abstract String getFileName();

    protected abstract void onProgress(int percent);

    protected abstract void onSuccess();

    protected abstract void onError(String msg);
}
