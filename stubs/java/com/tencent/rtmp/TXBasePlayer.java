package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Part of the LiteAV stand-in: a started player reports first frame and play begin, then each second an empty status and, for vod, the time played of a nominal 15 s. */
abstract class TXBasePlayer
{
    /**
     * Vod length is a fixed 15 s here, whereas LiteAV reports the real length of the media.
     */
    static final long DURATION_MS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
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
            if (TXBasePlayer.this instanceof TXVodPlayer)
            {
                if (mPositionMs >= DURATION_MS && !mLoop)
                {
                    mPositionMs = DURATION_MS;
                    mPlaying = false;
                    event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                    return;
                }
                mPositionMs %= DURATION_MS;
                Bundle bundle = new Bundle();
                bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) mPositionMs);
                bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) DURATION_MS);
                event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
            }
            // The status bundle is always empty here, while LiteAV fills it with figures such as
            // the video width and height.
            netStatus(new Bundle());
            mHandler.postDelayed(this, 1000);
        }
    };

    abstract void event(int event, Bundle param);

    abstract void netStatus(Bundle status);

    /**
     * The view is ignored here, so nothing is drawn, whereas LiteAV renders into it.
     */
    public void setPlayerView(TXCloudVideoView view)
    {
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
        mPlaying = true;
        mPositionMs = 0;
        mTickTime = SystemClock.uptimeMillis();
        mHandler.post(() ->
        {
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            mHandler.postDelayed(mTick, 1000);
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
}
