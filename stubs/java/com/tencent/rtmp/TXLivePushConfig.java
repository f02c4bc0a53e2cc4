package com.tencent.rtmp;

/**
 * Stand-in for LiteAV's pusher configuration: keeps the values set.
 */
public class TXLivePushConfig
{
    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0;
    public static final int VIDEO_RESOLUTION_TYPE_540_960 = 1;
    public static final int VIDEO_RESOLUTION_TYPE_720_1280 = 2;

    int mVideoResolution = VIDEO_RESOLUTION_TYPE_540_960;
    int mVideoFPS = 20;
    int mVideoBitrate = 1200;
    boolean mAutoAdjustBitrate;

    public void setVideoResolution(int resolution)
    {
        mVideoResolution = resolution;
    }

    public void setVideoFPS(int fps)
    {
        mVideoFPS = fps;
    }

    public void setVideoBitrate(int bitrate)
    {
        mVideoBitrate = bitrate;
    }

    public void setAutoAdjustBitrate(boolean enable)
    {
        mAutoAdjustBitrate = enable;
    }
}
