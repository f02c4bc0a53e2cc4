package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Part of the LiteAV stand-in: the state both players share. The stand-in decodes nothing: a started
 * player reports first frame and play begin, then each second its position (time played, over a
 * nominal 15 s length for vod) and a status bundle in which nothing was received.
 */
abstract class TXBasePlayer
{
    static final long DURATION_MS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    TXCloudVideoView mView;
    String mUrl;
    boolean mPlaying;
    boolean mPaused;
    boolean mLoop;
    long mPositionMs;
    private long mTickTime;

    private final Runnable mTick = new Runnable()
    {
        @Override
        public void run()
        {
            advance();
            if (!mPlaying)
            {
                return;
            }
            if (hasDuration() && mPositionMs >= DURATION_MS)
            {
                if (mLoop)
                {
                    mPositionMs %= DURATION_MS;
                } else
                {
                    mPositionMs = DURATION_MS;
                    mPlaying = false;
                    event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                    return;
                }
            }
            if (hasDuration())
            {
                Bundle bundle = new Bundle();
                bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) mPositionMs);
                bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) DURATION_MS);
                event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
            }
            Bundle status = new Bundle();
            status.putString(TXLiveConstants.NET_STATUS_CPU_USAGE, "0%/0%");
            status.putInt(TXLiveConstants.NET_STATUS_VIDEO_FPS, 0);
            status.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, 0);
            status.putInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE, 0);
            status.putInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE, 0);
            netStatus(status);
            mHandler.postDelayed(this, 1000);
        }
    };

    abstract boolean hasDuration();

    abstract void event(int event, Bundle param);

    abstract void netStatus(Bundle status);

    public void setPlayerView(TXCloudVideoView view)
    {
        mView = view;
    }

    public void setRenderMode(int mode)
    {
    }

    int start(String url)
    {
        if (url == null || url.isEmpty())
        {
            return -1;
        }
        stopPlay(false);
        mUrl = url;
        mPlaying = true;
        mPositionMs = 0;
        mTickTime = SystemClock.uptimeMillis();
        TXLiveBase.log(2, "player", "startPlay " + url);
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mPlaying)
                {
                    event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
                    event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                    mHandler.postDelayed(mTick, 1000);
                }
            }
        });
        return 0;
    }

    private void advance()
    {
        long now = SystemClock.uptimeMillis();
        if (mPlaying && !mPaused)
        {
            mPositionMs += now - mTickTime;
        }
        mTickTime = now;
    }

    public int stopPlay(boolean clearLastFrame)
    {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPaused = false;
        return 0;
    }

    public void pause()
    {
        advance();
        mPaused = true;
    }

    public void resume()
    {
        advance();
        mPaused = false;
    }

    public boolean isPlaying()
    {
        return mPlaying && !mPaused;
    }
}
