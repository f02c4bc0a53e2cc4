/*
 * Shared base for Tencent live and VOD playback. It tracks PlayState, enforces legal transitions
 * and forwards player events to FStream callback proxies that share one tag. Subclasses provide
 * the concrete player through startPlayer and player(). They must route the SDK's event and
 * net-status callbacks into onPlayEvent and onNetStatus, which drive state changes, quality
 * parsing and automatic render-mode selection.
 */
package com.raltedex.live.module.livesdk.tencent.play;

import android.os.Bundle;
import android.text.TextUtils;

import com.raltedex.live.module.livesdk.common.VideoInfo;
import com.raltedex.live.module.livesdk.play.IPlaySDK;
import com.raltedex.live.module.livesdk.tencent.quality.TCPlayQuality;
import com.sd.lib.stream.FStream;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class TCBasePlaySDK implements IPlaySDK
{
    private final PlayBeginCallback mPlayBeginCallback;
    private final PlayReceiveFirstFrameCallback mFirstFrameCallback;
    private final PlayProgressCallback mProgressCallback;
    private final PlayStateChangeCallback mStateChangeCallback;
    /**
     * Updated in place on each net-status bundle, so getPlayQuality always returns the same
     * object.
     */
    private final TCPlayQuality mPlayQuality = new TCPlayQuality();

    protected TXCloudVideoView mVideoView;
    private String mUrl;
    /**
     * One-shot flag: it applies to the next stopPlay only and is reset afterwards.
     */
    private boolean mClearLastFrame;
    private PlayState mPlayState = PlayState.Idle;
    /**
     * Aspect-ratio difference threshold for render-mode selection. It defaults to 0, so any
     * mismatch chooses ADJUST_RESOLUTION.
     */
    private float mAutoRenderRatio;
    private VideoInfo mVideoInfo;

    public TCBasePlaySDK(Object tag)
    {
        // All four proxies share the tag, so listeners can tell this instance's events from
        // another player's.
        FStream.ProxyBuilder builder = new FStream.ProxyBuilder().setTag(tag);
        mPlayBeginCallback = builder.build(PlayBeginCallback.class);
        mFirstFrameCallback = builder.build(PlayReceiveFirstFrameCallback.class);
        mProgressCallback = builder.build(PlayProgressCallback.class);
        mStateChangeCallback = builder.build(PlayStateChangeCallback.class);
    }

    /**
     * Must return 0 on success; any other value leaves the state at Idle.
     */
    protected abstract int startPlayer(String url);

    protected abstract Player player();

    public void setUrl(String url)
    {
        mUrl = url;
    }

    public void setAutoRenderMode(float ratio)
    {
        mAutoRenderRatio = ratio;
    }

    public void clearLastFrame()
    {
        mClearLastFrame = true;
    }

    public void startPlay()
    {
        // Starts only from Idle with a non-empty URL. A Paused player must be resumed instead, and
        // a failed start leaves the state unchanged.
        if (mPlayState == PlayState.Idle && !TextUtils.isEmpty(mUrl) && startPlayer(mUrl) == 0)
        {
            setPlayState(PlayState.Playing);
        }
    }

    public void stopPlay()
    {
        // Calls the player even when already Idle, then consumes the clear-frame flag and moves to
        // Idle, which notifies listeners only on a real change.
        player().stopPlay(mClearLastFrame);
        mClearLastFrame = false;
        setPlayState(PlayState.Idle);
    }

    public void pause()
    {
        if (mPlayState == PlayState.Playing)
        {
            player().pause();
            setPlayState(PlayState.Paused);
        }
    }

    public void resume()
    {
        if (mPlayState == PlayState.Paused)
        {
            player().resume();
            setPlayState(PlayState.Playing);
        }
    }

    /**
     * Toggles: Playing pauses, Paused resumes, and Idle tries a fresh start.
     */
    public void performPlayPause()
    {
        if (mPlayState == PlayState.Playing)
        {
            pause();
        } else if (mPlayState == PlayState.Paused)
        {
            resume();
        } else
        {
            startPlay();
        }
    }

    public void destroy()
    {
        stopPlay();
    }

    public PlayState getPlayState()
    {
        return mPlayState;
    }

    public VideoInfo getVideoInfo()
    {
        return mVideoInfo;
    }

    public TCPlayQuality getPlayQuality()
    {
        return mPlayQuality;
    }

    /**
     * Listeners fire only when the state actually changes, so repeated stopPlay calls do not send
     * repeated Idle events.
     */
    private void setPlayState(PlayState state)
    {
        if (mPlayState != state)
        {
            mPlayState = state;
            mStateChangeCallback.onPlayStateChanged(state);
        }
    }

    public void onPlayEvent(int event, Bundle param)
    {
        switch (event)
        {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                mPlayBeginCallback.onPlayBegin();
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                mFirstFrameCallback.onPlayReceiveFirstFrame();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                // Both values are read as int milliseconds and widened to long for the callback.
                mProgressCallback.onPlayProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS), param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS));
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // End of stream and network disconnect both reset to Idle through stopPlay, so a later
            // startPlay can begin again.
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                stopPlay();
                break;
        }
    }

    public void onNetStatus(Bundle status)
    {
        mPlayQuality.parse(status);
        int width = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
        int height = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
        // Bundles without a positive size keep the previous VideoInfo and render mode.
        if (width > 0 && height > 0)
        {
            mVideoInfo = new VideoInfo();
            mVideoInfo.width = width;
            mVideoInfo.height = height;
            if (mVideoView != null && mVideoView.getWidth() > 0 && mVideoView.getHeight() > 0)
            {
                // Compares the video and view aspect ratios. Example: 1280x720 is 1.778 and a
                // 1080x1920 view is 0.5625, so diff is 1.215; with a threshold of 0.5 that picks
                // ADJUST_RESOLUTION, and matching ratios give 0, which picks FULL_FILL_SCREEN.
                float diff = Math.abs((float) width / height - (float) mVideoView.getWidth() / mVideoView.getHeight());
                player().setRenderMode(diff > mAutoRenderRatio ? TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION : TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            }
        }
    }

    /**
     * The method signatures match those already on the Tencent player classes, so subclasses
     * implement this by inheritance alone.
     */
    protected interface Player
    {
        int stopPlay(boolean clearLastFrame);

        void pause();

        void resume();

        void setRenderMode(int mode);
    }
}
