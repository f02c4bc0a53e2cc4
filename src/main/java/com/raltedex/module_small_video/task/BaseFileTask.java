package com.raltedex.module_small_video.task;

import android.os.Handler;
import android.os.Looper;

import com.sd.lib.context.FContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把视频地址下载到应用目录，在主线程回报进度
 */
abstract class BaseFileTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private volatile boolean mIsDownloading;
    private volatile Call mCall;

    BaseFileTask(String url) {
        mUrl = url;
    }

    public boolean isDownloading() {
        return mIsDownloading;
    }

    public void run() {
        mIsDownloading = true;
        final File file = new File(FContext.get().getFilesDir(), getFileName());
        final Call call = CLIENT.newCall(new Request.Builder().url(mUrl).build());
        mCall = call;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new Exception("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long count = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            count += len;
                            final int percent = total > 0 ? (int) (count * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mIsDownloading = false;
                            onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mIsDownloading = false;
                            onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private void post(final Runnable runnable) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (mCall != null) {
                    runnable.run();
                }
            }
        });
    }

    public void cancel() {
        mIsDownloading = false;
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    protected abstract String getFileName();

    protected abstract void onProgress(int percent);

    protected abstract void onSuccess(File file);

    protected abstract void onError(String msg);
}
