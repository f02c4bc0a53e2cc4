/*
 * Turns a statistics Bundle into the CPU, frame-rate, network-speed and loss-rate values that the
 * VideoQuality getters return. A caller passes each new Bundle to parse, which reads fixed keys,
 * converts units and stores the results in fields. The getters only return those fields, so they
 * read zero until the first parse and afterwards hold the latest stored values. CPU, speed and
 * loss are each parsed in their own try block, so a failure in one leaves the others and its own
 * earlier value in place.
 */
package com.raltedex.live.module.livesdk.tencent.quality;

import android.os.Bundle;

import com.raltedex.live.module.livesdk.quality.BaseVideoQuality;
import com.raltedex.live.module.livesdk.quality.VideoQuality;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TCVideoQuality extends BaseVideoQuality implements VideoQuality
{
    /**
     * Application and system CPU rates are whole percentages taken from the CPU_USAGE string and
     * kept as doubles.
     */
    private double mAppCPURate;
    private double mSystemCPURate;
    private int mFps;
    /**
     * Network speed in KB/s with one decimal place, derived from NET_SPEED in kbps.
     */
    private double mNetSpeed;
    /**
     * Estimated loss as a percentage with one decimal place; it changes only when the summed
     * bitrates exceed the network speed.
     */
    private double mLossRate;

    /**
     * Last Bundle instance given to parse, kept only for the identity check that skips reparsing
     * it.
     */
    private Bundle mBundle;

    /**
     * 应用CPU使用率(%)
     *
     * @return
     */
    @Override
    public double getAppCPURate()
    {
        return mAppCPURate;
    }

    /**
     * 系统CPU总使用率(%)
     *
     * @return
     */
    @Override
    public double getSystemCPURate()
    {
        return mSystemCPURate;
    }

    /**
     * 视频帧率(fps)
     *
     * @return
     */
    @Override
    public int getFps()
    {
        return mFps;
    }

    /**
     * 网络速度(KB/s)
     * <p>
     * 注意这里的bytes不是bit，1 Byte = 8 bits
     *
     * @return
     */
    @Override
    public double getNetSpeedKBps()
    {
        return mNetSpeed;
    }

    /**
     * 丢包率
     *
     * @return
     */
    @Override
    public double getLossRate()
    {
        return mLossRate;
    }

    public void parse(Bundle bundle)
    {
        if (bundle == null)
        {
            return;
        }
        // Compared by reference: the same Bundle object is parsed once, but a new Bundle with
        // equal contents is parsed again.
        if (mBundle == bundle)
        {
            return;
        }
        mBundle = bundle;

        try
        {
            String cpu = bundle.getString("CPU_USAGE");
            if (cpu != null)
            {
                // For example "12%/45%" becomes "12/45", which splits into an application rate of
                // 12 and a system rate of 45.
                if (cpu.contains("%"))
                {
                    cpu = cpu.replace("%", "");
                }
                if (cpu.contains("/"))
                {
                    String[] array = cpu.split("/");
                    // Only exactly two parts are accepted; a non-integer part such as "12.5" makes
                    // Integer.valueOf throw, the catch absorbs it, and a rate assigned before the
                    // throw keeps its new value.
                    if (array != null && array.length == 2)
                    {
                        mAppCPURate = Integer.valueOf(array[0]);
                        mSystemCPURate = Integer.valueOf(array[1]);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Bundle.getInt returns 0 for a missing key, so a Bundle without VIDEO_FPS sets the frame
        // rate to 0.
        mFps = bundle.getInt("VIDEO_FPS");

        // Kept in kbps so it can be compared with the bitrates below.
        int netSpeed = bundle.getInt("NET_SPEED");
        try
        {
            // 这里的bytes不是bit，1 Byte = 8 bits
            mNetSpeed = formatKbpsToKBps(netSpeed);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            int audioCache = bundle.getInt("AUDIO_BITRATE");
            int videoCache = bundle.getInt("VIDEO_BITRATE");
            int cache = audioCache + videoCache;
            // Example: audio 64 plus video 936 gives 1000, and a speed of 900 gives (100 * 100) /
            // 1000 = 10.0 percent.
            if (cache > 0 && cache > netSpeed)
            {
                mLossRate = divide((cache - netSpeed) * 100, cache, 1);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * kbps -> KB/s
     *
     * @param kbps
     * @return
     */
    private static double formatKbpsToKBps(double kbps)
    {
        // Zero or negative speeds map to 0; otherwise 1005 kbps becomes 125.625, rounded to 125.6
        // KB/s.
        if (kbps <= 0)
        {
            return 0;
        }
        return divide(kbps, 8, 1);
    }

    private static double divide(double dividend, double divisor, int scale)
    {
        // Building from the decimal string avoids the long binary expansion that
        // BigDecimal(double) keeps for values such as 0.1.
        BigDecimal dividendBigDecimal = new BigDecimal(String.valueOf(dividend));
        BigDecimal divisorBigDecimal = new BigDecimal(String.valueOf(divisor));
        // Rounds half up at the given scale; a zero divisor would throw, and the callers pass 8 or
        // a positive bitrate sum.
        return dividendBigDecimal.divide(divisorBigDecimal, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
