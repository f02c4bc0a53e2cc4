/*
 * Playback contract: a three-state PlayState plus four FStream callback interfaces for play begin,
 * first frame, progress and state change. Implementations build proxies of these callbacks and
 * call them as playback events arrive, so listeners register against the interfaces and never hold
 * a player reference.
 */
package com.raltedex.live.module.livesdk.play;

import com.sd.lib.stream.FStream;

public interface IPlaySDK
{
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
        /**
         * Both values come from the player's millisecond progress fields.
         */
        void onPlayProgress(long currentPos, long totalDuration);
    }

    interface PlayStateChangeCallback extends FStream
    {
        void onPlayStateChanged(PlayState playState);
    }
}
