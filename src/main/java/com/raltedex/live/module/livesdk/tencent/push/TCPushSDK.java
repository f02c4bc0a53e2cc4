/*
 * Process-wide camera push controller. init replaces any existing pusher with one configured from
 * a lazily created push config and starts the camera preview; startPush then begins streaming.
 * Push events with negative codes go to an error callback proxy, and net-status bundles update one
 * shared quality object.
 */
package com.raltedex.live.module.livesdk.tencent.push;

import android.os.Bundle;

import com.raltedex.live.module.livesdk.tencent.quality.TCPushQuality;
import com.sd.lib.context.FContext;
import com.sd.lib.stream.FStream;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCPushSDK implements ITXLivePushListener
{
    private static final TCPushSDK sInstance = new TCPushSDK();

    /**
     * Built with no tag, so every registered PushErrorCallback receives errors from this
     * singleton.
     */
    private final PushErrorCallback mPushErrorCallback = new FStream.ProxyBuilder().build(PushErrorCallback.class);
    private final TCPushQuality mPushQuality = new TCPushQuality();
    private Runnable mRunnableConfigDefault;
    private TXLivePushConfig mPushConfig;
    private TXLivePusher mPusher;

    public static TCPushSDK getInstance()
    {
        return sInstance;
    }

    public void setRunnableConfigDefault(Runnable runnable)
    {
        mRunnableConfigDefault = runnable;
    }

    public TXLivePushConfig getPushConfig()
    {
        // The default-config runnable runs once, when the config is first created. The field is
        // assigned first, so the runnable may call getPushConfig to fill it in without creating a
        // second config.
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

    public void init(TXCloudVideoView view)
    {
        // Any previous pusher is stopped before the new one is made, so repeated init calls do not
        // leave two previews running.
        destroy();
        mPusher = new TXLivePusher(FContext.get());
        mPusher.setConfig(getPushConfig());
        mPusher.setPushListener(this);
        mPusher.startCameraPreview(view);
    }

    public void startPush(String url)
    {
        // Needs a prior init; before it, or after destroy, mPusher is null and this throws
        // NullPointerException.
        mPusher.startPusher(url);
    }

    public TCPushQuality getPushQuality()
    {
        return mPushQuality;
    }

    public void destroy()
    {
        if (mPusher != null)
        {
            // Pushing stops before the preview, and setting mPusher to null makes a second destroy
            // a no-op.
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
            mPusher = null;
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param)
    {
        // Only negative event codes are treated as errors; non-negative events are ignored here.
        if (event < 0)
        {
            mPushErrorCallback.onPushError(event, param.getString(TXLiveConstants.EVT_MSG));
        }
    }

    @Override
    public void onNetStatus(Bundle status)
    {
        mPushQuality.parse(status);
    }

    public interface PushErrorCallback extends FStream
    {
        void onPushError(int code, String msg);
    }
}
