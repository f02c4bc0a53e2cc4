package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for LiteAV's live pusher: keeps its config and preview; no licence is valid here (there is
 * no licence server), so a started pusher reports the licence failure and pushes nothing.
 */
public class TXLivePusher
{
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreview;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TXLivePusher(Context context)
    {
    }

    public void setConfig(TXLivePushConfig config)
    {
        mConfig = config;
    }

    public TXLivePushConfig getConfig()
    {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener)
    {
        mListener = listener;
    }

    public int startCameraPreview(TXCloudVideoView view)
    {
        mPreview = view;
        return 0;
    }

    public void stopCameraPreview(boolean clearLastFrame)
    {
        mPreview = null;
    }

    public int startPusher(String url)
    {
        if (url == null || url.isEmpty())
        {
            return -1;
        }
        TXLiveBase.log(4, "pusher", "licence check failed, push refused: " + url);
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mListener != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString(TXLiveConstants.EVT_MSG, "License校验失败");
                    mListener.onPushEvent(TXLiveConstants.PUSH_ERR_LICENSE_CHECK_FAIL, bundle);
                }
            }
        });
        return 0;
    }

    public void stopPusher()
    {
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPushing()
    {
        return false;
    }
}
