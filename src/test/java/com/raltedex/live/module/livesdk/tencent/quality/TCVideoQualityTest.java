/*
 * Checks how TCPushQuality and TCPlayQuality parse a statistics Bundle. bundle builds one from a
 * CPU string, an fps value, a net speed and audio and video bitrates. A negative fps leaves the
 * VIDEO_FPS key out entirely.
 */
package com.raltedex.live.module.livesdk.tencent.quality;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TCVideoQualityTest
{
    private static Bundle bundle(String cpu, int fps, int speed, int audio, int video)
    {
        Bundle b = new Bundle();
        b.putString("CPU_USAGE", cpu);
        if (fps >= 0) b.putInt("VIDEO_FPS", fps);
        b.putInt("NET_SPEED", speed);
        b.putInt("AUDIO_BITRATE", audio);
        b.putInt("VIDEO_BITRATE", video);
        return b;
    }

    @Test
    public void parseReadsCpuFpsSpeedAndLoss()
    {
        TCPushQuality q = new TCPushQuality();
        // NET_SPEED is converted to KB/s by dividing by 8. For example, 800 gives 100.0, and 1001
        // gives 125.125, which is kept as 125.1.
        q.parse(bundle("12%/40%", 25, 800, 200, 800));
        assertEquals(12, q.getAppCPURate(), 0);
        assertEquals(40, q.getSystemCPURate(), 0);
        assertEquals(25, q.getFps());
        assertEquals(100.0, q.getNetSpeedKBps(), 0);
        assertEquals(20.0, q.getLossRate(), 0);

        // A fractional app CPU value of 12.5 reads back as exactly 12, and a missing fps resets
        // the value to 0.
        q.parse(bundle("12.5%/40%", -1, 1001, 200, 800));
        assertEquals(12, q.getAppCPURate(), 0);
        assertEquals(0, q.getFps());
        assertEquals(125.1, q.getNetSpeedKBps(), 0); // 125.125 half-up
        assertEquals(20.0, q.getLossRate(), 0);

        // A negative net speed reads as 0.
        q.parse(bundle("1/2", 0, -5, 0, 0));
        assertEquals(0, q.getNetSpeedKBps(), 0);
        assertEquals(20.0, q.getLossRate(), 0);
    }

    @Test
    public void sameBundleIsParsedOnce()
    {
        TCPlayQuality q = new TCPlayQuality();
        Bundle b = bundle("10%/20%", 15, 80, 0, 0);
        q.parse(b);
        b.putInt("VIDEO_FPS", 30);
        q.parse(b);
        assertEquals(15, q.getFps());
        q.parse(new Bundle(b));
        assertEquals(30, q.getFps());
    }
}
