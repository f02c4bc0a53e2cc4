package com.raltedex.live.module.livesdk.tencent.play;

import android.os.Bundle;

import com.raltedex.live.module.log.VodPlaySDKLogger;
import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video-on-demand player over LiteAV's TXVodPlayer.
 */
public class TCVodPlaySDK extends TCBasePlaySDK implements ITXVodPlayListener
{
    private final TXVodPlayer mPlayer = new TXVodPlayer(FContext.get());

    public TCVodPlaySDK(Object tag)
    {
        super(tag);
        mPlayer.setVodListener(this);
    }

    public TCVodPlaySDK init(TXCloudVideoView view)
    {
        mVideoView = view;
        mPlayer.setPlayerView(view);
        return this;
    }

    public void setLoop(boolean loop)
    {
        mPlayer.setLoop(loop);
    }

    @Override
    protected int startPlayer(String url)
    {
        FLogger.get(VodPlaySDKLogger.class).info("startPlay " + url);
        return mPlayer.startPlay(url);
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

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param)
    {
        onPlayEvent(event, param);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status)
    {
        onNetStatus(status);
    }
}
