package com.tencent.rtmp;

import android.content.Context;

/** Stand-in for LiteAV's TXLiveBase: log lines at or above the level go to the listener; no licence is valid. */
public class TXLiveBase
{
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static int sLogLevel;
    private static ITXLiveBaseListener sListener;

    public static TXLiveBase getInstance()
    {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key)
    {
        if (sLogLevel <= 2 && sListener != null)
        {
            sListener.OnLog(2, "licence", "setLicence url:" + url);
        }
    }

    /**
     * Ignored here; the real call switches SDK log output to logcat.
     */
    public static void setConsoleEnabled(boolean enabled)
    {
    }

    public static void setLogLevel(int level)
    {
        sLogLevel = level;
    }

    public static void setListener(ITXLiveBaseListener listener)
    {
        sListener = listener;
    }
}
