package com.raltedex.live.module.livesdk.play;

import com.raltedex.live.module.livesdk.common.VideoInfo;
import com.sd.lib.stream.FStream;

/**
 * A video player. Its events reach the callback streams tagged with the player's tag.
 */
public interface IPlaySDK
{
    void setUrl(String url);

    void startPlay();

    void stopPlay();

    void pause();

    void resume();

    /**
     * Idle starts, Playing pauses, Paused resumes.
     */
    void performPlayPause();

    void destroy();

    PlayState getPlayState();

    /**
     * The video size, null while unknown.
     */
    VideoInfo getVideoInfo();

    enum PlayState
    {
        Idle, Playing, Paused
    }

    interface PlayBeginCallback extends FStream
    {
        void onPlayBegin();
    }

    interface PlayReceiveFirstFrameCallback extends FStream
    {
        void onPlayReceiveFirstFrame();
    }

    interface PlayProgressCallback extends FStream
    {
        void onPlayProgress(long currentPos, long totalDuration);
    }

    interface PlayStateChangeCallback extends FStream
    {
        void onPlayStateChanged(PlayState playState);
    }
}
