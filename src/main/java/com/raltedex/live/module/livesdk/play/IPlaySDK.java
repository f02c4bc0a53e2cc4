package com.raltedex.live.module.livesdk.play;

import com.raltedex.live.module.livesdk.common.VideoInfo;
import com.sd.lib.stream.FStream;

public interface IPlaySDK
{
    void setUrl(String url);

    void startPlay();

    void stopPlay();

    void pause();

    void resume();

    void performPlayPause();

    void destroy();

    PlayState getPlayState();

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
