/*
 * VOD player built on TXVodPlayer. It adapts the VOD listener's player-qualified callbacks into
 * the base class's onPlayEvent and onNetStatus, so live and VOD share the same state and callback
 * logic. init sets the view used for render-mode sizing.
 */
package com.raltedex.live.module.livesdk.tencent.play;

import android.os.Bundle;

import com.sd.lib.context.FContext;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVodPlaySDK extends TCBasePlaySDK implements ITXVodPlayListener
{
    private final VodPlayer mPlayer = new VodPlayer();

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
        // Forwarded straight to the player, so it can be set before or during playback.
        mPlayer.setLoop(loop);
    }

    @Override
    protected int startPlayer(String url)
    {
        return mPlayer.startPlay(url);
    }

    @Override
    protected Player player()
    {
        return mPlayer;
    }

    /**
     * Drops the player argument and delegates, so the base class's end and disconnect handling
     * also applies to VOD.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param)
    {
        onPlayEvent(event, param);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status)
    {
        // Delegates so quality parsing and render-mode sizing also run for VOD.
        onNetStatus(status);
    }

    private static class VodPlayer extends TXVodPlayer implements Player
    {
        VodPlayer()
        {
            super(FContext.get());
        }
    }
}
