package com.raltedex.module_small_video.task;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 下载视频到本地
 */
public class DownloadVideoTask extends BaseFileTask {
    public final AtomicReference<Callback> mCallbackHolder = new AtomicReference<>();
    private final String mSize;

    public DownloadVideoTask(String url) {
        super(url);
        mSize = "";
    }

    public DownloadVideoTask(String url, int width, int height) {
        super(url);
        mSize = "_" + width + "x" + height;
    }

    @Override
    protected String getFileName() {
        return "video_" + System.currentTimeMillis() + mSize + ".mp4";
    }

    @Override
    protected void onProgress(int percent) {
        mCallbackHolder.get().onProgress("正在下载视频" + percent + "%");
    }

    @Override
    protected void onSuccess() {
        mCallbackHolder.get().onSuccess();
    }

    @Override
    protected void onError(String msg) {
        mCallbackHolder.get().onError(msg);
    }

    public interface Callback {
        void onProgress(String desc);

        void onSuccess();

        void onError(String errorMsg);
    }
}
