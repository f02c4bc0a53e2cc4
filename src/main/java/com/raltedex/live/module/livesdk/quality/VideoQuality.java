/*
 * Read-only quality metrics: CPU rates, frame rate, net speed in KB/s and loss rate.
 */
package com.raltedex.live.module.livesdk.quality;

public interface VideoQuality
{
    double getAppCPURate();

    double getSystemCPURate();

    int getFps();

    double getNetSpeedKBps();

    double getLossRate();
}
