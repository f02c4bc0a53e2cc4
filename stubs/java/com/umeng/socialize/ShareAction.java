package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction: a share reports its result for its platform on the main
 * thread (an error when there is no platform or no web page to share).
 */
public class ShareAction
{
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity)
    {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform)
    {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web)
    {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener)
    {
        mListener = listener;
        return this;
    }

    public void share()
    {
        final UMShareListener listener = mListener;
        if (listener == null)
        {
            return;
        }
        final SHARE_MEDIA platform = mPlatform;
        final boolean valid = platform != null && mWeb != null && mWeb.toUrl() != null && !mWeb.toUrl().isEmpty();
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (valid)
                {
                    listener.onResult(platform);
                } else
                {
                    listener.onError(platform, new Throwable("分享内容为空"));
                }
            }
        });
    }
}
