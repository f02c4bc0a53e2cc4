package com.raltedex.live.module.livesdk.common;

/**
 * Size of the video being played.
 */
public class VideoInfo
{
    public int width;
    public int height;
}
