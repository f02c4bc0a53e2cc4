/*
 * Downloads a URL into a file in the app's files directory on OkHttp's threads and reports results
 * on the main thread. Subclasses name the file and turn an integer result into callback calls: 0
 * to 100 is progress, 101 is success and -1 is failure. mCall marks the running download. Results
 * from a call that is no longer mCall are dropped, so cancel or a new run silences the old one.
 */
package com.raltedex.module_small_video.task;

import android.os.Handler;
import android.os.Looper;

import com.sd.lib.context.FContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

abstract class BaseFileTask<C> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A main-looper handler, so every onResult call runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The callback is read when each result is delivered, so it can be set or swapped after run
     * starts.
     */
    public final AtomicReference<C> mCallbackHolder = new AtomicReference<>();
    private final String mUrl;
    private Call mCall;

    BaseFileTask(String url) {
        mUrl = url;
    }

    public boolean isDownloading() {
        return mCall != null;
    }

    public void run() {
        // The file name is requested once per run, and the file is created or overwritten when the
        // response arrives.
        final File file = new File(FContext.get().getFilesDir(), getFileName());
        // Kept in a local so each posted result can later be matched against mCall by identity.
        final Call call = mCall = CLIENT.newCall(new Request.Builder().url(mUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(call, -1);
            }

            @Override
            public void onResponse(Call c, Response res) {
                try (res; InputStream in = res.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!res.isSuccessful()) {
                        throw new IOException();
                    }
                    // contentLength is -1 when unknown, and progress then stays at 0 until the
                    // end. With a total of 8192 bytes and 4096 written so far, the posted value is
                    // 50.
                    long total = res.body().contentLength(), count = 0;
                    byte[] buffer = new byte[8192];
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                        count += len;
                        // One result is posted per buffer read, so a single download can post many
                        // progress values, including repeats.
                        post(call, total > 0 ? (int) (count * 100 / total) : 0);
                    }
                    // 101 lies outside 0 to 100 and marks completion; post clears mCall for it.
                    post(call, 101);
                } catch (IOException e) {
                    post(call, -1);
                }
            }
        });
    }

    private void post(final Call call, final int percent) {
        HANDLER.post(() -> {
            if (call == mCall) {
                // Both -1 and 101 end the download, so isDownloading is already false when
                // onResult sees them.
                if (percent < 0 || percent > 100) {
                    mCall = null;
                }
                onResult(mCallbackHolder.get(), percent);
            }
        });
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            // Clearing mCall makes any results still queued for the cancelled call fail the
            // identity check, including the failure OkHttp reports after a cancel.
            mCall = null;
        }
    }

    protected abstract String getFileName();

    protected abstract void onResult(C callback, int percent);
}
