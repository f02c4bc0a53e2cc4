package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Stand-in for LiteAV's live pusher: no licence is valid, so a started pusher reports the licence failure. */
public class TXLivePusher
{
    private ITXLivePushListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TXLivePusher(Context context)
    {
    }

    public void setConfig(TXLivePushConfig config)
    {
    }

    public void setPushListener(ITXLivePushListener listener)
    {
        mListener = listener;
    }

    public int startCameraPreview(TXCloudVideoView view)
    {
        return 0;
    }

    public void stopCameraPreview(boolean clearLastFrame)
    {
    }

    public int startPusher(String url)
    {
        if (url == null || url.isEmpty())
        {
            return -1;
        }
        // The pusher always reports the licence failure here, whereas LiteAV pushes the stream
        // when a valid licence is set.
        mHandler.post(() ->
        {
            if (mListener != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString(TXLiveConstants.EVT_MSG, "License校验失败");
                mListener.onPushEvent(TXLiveConstants.PUSH_ERR_LICENSE_CHECK_FAIL, bundle);
            }
        });
        return 0;
    }

    public void stopPusher()
    {
        mHandler.removeCallbacksAndMessages(null);
    }
}
