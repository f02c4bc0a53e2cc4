package com.raltedex.live.module.livesdk.quality;

public interface VideoQuality
{
    /**
     * 应用CPU使用率(%)
     */
    double getAppCPURate();

    /**
     * 系统CPU总使用率(%)
     */
    double getSystemCPURate();

    /**
     * 视频帧率(fps)
     */
    int getFps();

    /**
     * 网络速度(KB/s)
     */
    double getNetSpeedKBps();

    /**
     * 丢包率
     */
    double getLossRate();
}
