package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for LiteAV's TXLiveBase: keeps the log settings and hands the SDK's log lines to the
 * listener. No licence is valid here (there is no licence server).
 */
public class TXLiveBase
{
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static boolean sConsoleEnabled = true;
    private static int sLogLevel;
    private static ITXLiveBaseListener sListener;

    public static TXLiveBase getInstance()
    {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key)
    {
        log(2, "licence", "setLicence url:" + url);
    }

    public static void setConsoleEnabled(boolean enabled)
    {
        sConsoleEnabled = enabled;
    }

    public static void setLogLevel(int level)
    {
        sLogLevel = level;
    }

    public static void setListener(ITXLiveBaseListener listener)
    {
        sListener = listener;
    }

    static void log(int level, String module, String msg)
    {
        if (level < sLogLevel)
        {
            return;
        }
        if (sConsoleEnabled)
        {
            Log.i("TXLiveBase", module + " " + msg);
        }
        if (sListener != null)
        {
            sListener.OnLog(level, module, msg);
        }
    }
}
