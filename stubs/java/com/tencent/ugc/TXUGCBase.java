package com.tencent.ugc;

import android.content.Context;

/**
 * Stand-in for LiteAV's short-video licence holder TXUGCBase; no licence is valid here (there is no
 * licence server).
 */
public class TXUGCBase
{
    private static final TXUGCBase INSTANCE = new TXUGCBase();

    public static TXUGCBase getInstance()
    {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key)
    {
    }
}
