package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for LiteAV's vod player (see TXBasePlayer). */
public class TXVodPlayer extends TXBasePlayer
{
    private ITXVodPlayListener mListener;

    public TXVodPlayer(Context context)
    {
    }

    public void setVodListener(ITXVodPlayListener listener)
    {
        mListener = listener;
    }

    public void setLoop(boolean loop)
    {
        mLoop = loop;
    }

    public int startPlay(String url)
    {
        return start(url);
    }

    @Override
    void event(int event, Bundle param)
    {
        mListener.onPlayEvent(this, event, param);
    }

    @Override
    void netStatus(Bundle status)
    {
        mListener.onNetStatus(this, status);
    }
}
