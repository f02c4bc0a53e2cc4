package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Stand-in for Umeng share's ShareAction: reports the result on the main thread (an error without a page url). */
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
        if (mListener == null)
        {
            return;
        }
        mListener.onStart(mPlatform);
        // No platform app is opened here, and the result rests only on whether the page url is
        // empty.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (TextUtils.isEmpty(mWeb.toUrl()))
            {
                mListener.onError(mPlatform, new Throwable("分享内容为空"));
            } else
            {
                mListener.onResult(mPlatform);
            }
        });
    }
}
