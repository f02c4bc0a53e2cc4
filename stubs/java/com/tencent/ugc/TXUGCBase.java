package com.tencent.ugc;

import android.content.Context;

/** Stand-in for LiteAV's short-video licence holder (no licence is valid). */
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
