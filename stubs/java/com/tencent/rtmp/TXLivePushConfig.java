package com.tencent.rtmp;

/** Stand-in for LiteAV's pusher configuration (nothing is pushed, so nothing reads it). */
public class TXLivePushConfig
{
    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;

    public void setVideoResolution(int resolution)
    {
    }

    public void setVideoFPS(int fps)
    {
    }

    public void setAutoAdjustBitrate(boolean enable)
    {
    }
}
