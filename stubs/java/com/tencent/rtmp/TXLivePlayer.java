package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for LiteAV's live player (see TXBasePlayer). */
public class TXLivePlayer extends TXBasePlayer
{
    private ITXLivePlayListener mListener;

    public TXLivePlayer(Context context)
    {
    }

    public void setPlayListener(ITXLivePlayListener listener)
    {
        mListener = listener;
    }

    /**
     * playType is ignored here, whereas LiteAV uses it to choose the stream protocol.
     */
    public int startPlay(String url, int playType)
    {
        return start(url);
    }

    @Override
    void event(int event, Bundle param)
    {
        mListener.onPlayEvent(event, param);
    }

    @Override
    void netStatus(Bundle status)
    {
        mListener.onNetStatus(status);
    }
}
