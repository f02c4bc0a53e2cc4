package com.raltedex.module_small_video.task;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 下载跟拍素材
 */
public class FollowVideoTask extends BaseFileTask {
    public final AtomicReference<Callback> mCallbackHolder = new AtomicReference<>();

    public FollowVideoTask(String url) {
        super(url);
    }

    @Override
    protected String getFileName() {
        return "follow_" + System.currentTimeMillis() + ".mp4";
    }

    @Override
    protected void onProgress(int percent) {
        mCallbackHolder.get().onProgress(percent);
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
        void onProgress(int progress);

        void onSuccess();

        void onError(String errorMsg);
    }
}
