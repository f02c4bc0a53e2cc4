/*
 * Downloads a video to a time-stamped mp4 with a follow_ prefix and reports raw percent progress.
 */
package com.raltedex.module_small_video.task;

public class FollowVideoTask extends BaseFileTask<FollowVideoTask.Callback> {
    public FollowVideoTask(String url) {
        super(url);
    }

    @Override
    protected String getFileName() {
        return "follow_" + System.currentTimeMillis() + ".mp4";
    }

    @Override
    protected void onResult(Callback callback, int percent) {
        if (percent > 100) {
            callback.onSuccess();
        } else if (percent < 0) {
            callback.onError("下载失败");
        } else {
            // Progress is passed as the number 0 to 100 rather than as text, unlike
            // DownloadVideoTask.
            callback.onProgress(percent);
        }
    }

    public interface Callback {
        void onProgress(int progress);

        void onSuccess();

        void onError(String errorMsg);
    }
}
