/*
 * Live-stream player built on TXLivePlayer. Its onPlayEvent(int, Bundle) and onNetStatus(Bundle)
 * from ITXLivePlayListener are satisfied directly by the inherited base-class methods, so events
 * reach the shared state machine without adapters. init must supply the view before playback so
 * render-mode sizing can use it.
 */
package com.raltedex.live.module.livesdk.tencent.play;

import com.sd.lib.context.FContext;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCPlaySDK extends TCBasePlaySDK implements ITXLivePlayListener
{
    private final LivePlayer mPlayer = new LivePlayer();
    private boolean mAccMode;

    public TCPlaySDK(Object tag)
    {
        super(tag);
        // The base constructor has already run here, so the listener is attached to the fully
        // built player.
        mPlayer.setPlayListener(this);
    }

    public TCPlaySDK init(TXCloudVideoView view)
    {
        mVideoView = view;
        mPlayer.setPlayerView(view);
        return this;
    }

    public void setAccMode(boolean accMode)
    {
        mAccMode = accMode;
    }

    @Override
    protected int startPlayer(String url)
    {
        return mPlayer.startPlay(url, mAccMode ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP_ACC
                : url.startsWith("rtmp://") ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP : TXLiveConstants.PLAY_TYPE_LIVE_FLV);
    }

    @Override
    protected Player player()
    {
        return mPlayer;
    }

    /**
     * Gets stopPlay, pause, resume and setRenderMode from TXLivePlayer, which satisfy Player. It
     * is created with the app context from FContext.
     */
    private static class LivePlayer extends TXLivePlayer implements Player
    {
        LivePlayer()
        {
            super(FContext.get());
        }
    }
}
