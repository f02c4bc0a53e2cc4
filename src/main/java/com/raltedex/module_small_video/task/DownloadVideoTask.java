/*
 * Saves a video to a time-stamped mp4 and reports progress to its callback as display text.
 */
package com.raltedex.module_small_video.task;

public class DownloadVideoTask extends BaseFileTask<DownloadVideoTask.Callback> {
    private final String mSize;

    public DownloadVideoTask(String url) {
        super(url);
        mSize = "";
    }

    public DownloadVideoTask(String url, int width, int height) {
        super(url);
        // For 720 by 1280 the file name ends in _720x1280.mp4, after the timestamp.
        mSize = "_" + width + "x" + height;
    }

    @Override
    protected String getFileName() {
        return "video_" + System.currentTimeMillis() + mSize + ".mp4";
    }

    @Override
    protected void onResult(Callback callback, int percent) {
        // Values above 100 mean success, values below 0 mean failure, and anything else is a
        // percentage, for example 37 shown inside the progress text.
        if (percent > 100) {
            callback.onSuccess();
        } else if (percent < 0) {
            callback.onError("下载失败");
        } else {
            callback.onProgress("正在下载视频" + percent + "%");
        }
    }

    public interface Callback {
        void onProgress(String desc);

        void onSuccess();

        void onError(String errorMsg);
    }
}
