package com.raltedex.live.module.livesdk.tencent.push;

import android.os.Bundle;

import com.raltedex.live.module.livesdk.tencent.quality.TCPushQuality;
import com.raltedex.live.module.log.PushSDKLogger;
import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;
import com.sd.lib.stream.FStream;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The creator's pusher over LiteAV's TXLivePusher. Its config is made by the default config runnable
 * (which edits getPushConfig()); a push error, such as the licence failure, reaches PushErrorCallback.
 */
public class TCPushSDK implements ITXLivePushListener
{
    private static TCPushSDK sInstance;

    private final PushErrorCallback mPushErrorCallback = new FStream.ProxyBuilder().build(PushErrorCallback.class);
    private final TCPushQuality mPushQuality = new TCPushQuality();
    private Runnable mRunnableConfigDefault;
    private TXLivePushConfig mPushConfig;
    private TXLivePusher mPusher;
    private boolean mIsPushStarted;

    public static synchronized TCPushSDK getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new TCPushSDK();
        }
        return sInstance;
    }

    public void setRunnableConfigDefault(Runnable runnable)
    {
        mRunnableConfigDefault = runnable;
    }

    public TXLivePushConfig getPushConfig()
    {
        if (mPushConfig == null)
        {
            mPushConfig = new TXLivePushConfig();
            if (mRunnableConfigDefault != null)
            {
                mRunnableConfigDefault.run();
            }
        }
        return mPushConfig;
    }

    /**
     * Makes the pusher with the config and starts the camera preview in the view.
     */
    public void init(TXCloudVideoView view)
    {
        destroy();
        mPusher = new TXLivePusher(FContext.get());
        mPusher.setConfig(getPushConfig());
        mPusher.setPushListener(this);
        mPusher.startCameraPreview(view);
    }

    public void startPush(String url)
    {
        FLogger.get(PushSDKLogger.class).info("startPush " + url);
        mIsPushStarted = mPusher.startPusher(url) == 0;
    }

    public void stopPush()
    {
        if (mPusher != null)
        {
            mPusher.stopPusher();
        }
        mIsPushStarted = false;
    }

    public boolean isPushStarted()
    {
        return mIsPushStarted;
    }

    public TCPushQuality getPushQuality()
    {
        return mPushQuality;
    }

    public void destroy()
    {
        if (mPusher != null)
        {
            stopPush();
            mPusher.stopCameraPreview(true);
            mPusher.setPushListener(null);
            mPusher = null;
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param)
    {
        if (event < 0)
        {
            String msg = param.getString(TXLiveConstants.EVT_MSG);
            FLogger.get(PushSDKLogger.class).severe("push error " + event + " " + msg);
            mIsPushStarted = false;
            mPushErrorCallback.onPushError(event, msg);
        }
    }

    @Override
    public void onNetStatus(Bundle status)
    {
        mPushQuality.parse(status);
    }

    /**
     * A push error, e.g. TXLiveConstants.PUSH_ERR_LICENSE_CHECK_FAIL (the licence is refused).
     */
    public interface PushErrorCallback extends FStream
    {
        void onPushError(int code, String msg);
    }
}
