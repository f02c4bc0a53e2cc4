package com.raltedex.live.module.livesdk.tencent.play;

import com.raltedex.live.module.log.LivePlaySDKLogger;
import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live stream player over LiteAV's TXLivePlayer.
 */
public class TCPlaySDK extends TCBasePlaySDK implements ITXLivePlayListener
{
    private final TXLivePlayer mPlayer = new TXLivePlayer(FContext.get());
    private boolean mAccMode;

    public TCPlaySDK(Object tag)
    {
        super(tag);
        mPlayer.setPlayListener(this);
    }

    public TCPlaySDK init(TXCloudVideoView view)
    {
        mVideoView = view;
        mPlayer.setPlayerView(view);
        return this;
    }

    /**
     * Accelerated (low-latency rtmp) mode.
     */
    public void setAccMode(boolean accMode)
    {
        mAccMode = accMode;
    }

    @Override
    protected int startPlayer(String url)
    {
        int type = mAccMode ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP_ACC
                : url.startsWith("rtmp://") ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP : TXLiveConstants.PLAY_TYPE_LIVE_FLV;
        FLogger.get(LivePlaySDKLogger.class).info("startPlay " + url + " type:" + type);
        return mPlayer.startPlay(url, type);
    }

    @Override
    protected void stopPlayer(boolean clearLastFrame)
    {
        mPlayer.stopPlay(clearLastFrame);
    }

    @Override
    protected void pausePlayer()
    {
        mPlayer.pause();
    }

    @Override
    protected void resumePlayer()
    {
        mPlayer.resume();
    }

    @Override
    protected void setRenderMode(int mode)
    {
        mPlayer.setRenderMode(mode);
    }
}
