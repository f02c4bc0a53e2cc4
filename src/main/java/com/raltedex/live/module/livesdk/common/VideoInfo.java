/*
 * Mutable pair of video width and height in pixels.
 */
package com.raltedex.live.module.livesdk.common;

public class VideoInfo
{
    public int width;
    public int height;
}
