package com.tencent.ugc;

import android.content.Context;

/**
 * Stand-in for LiteAV's short-video licence holder TXUGCBase: keeps the licence settings; no licence
 * is valid here (there is no licence server).
 */
public class TXUGCBase
{
    private static final TXUGCBase INSTANCE = new TXUGCBase();
    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXUGCBase getInstance()
    {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key)
    {
        mLicenceUrl = url;
        mLicenceKey = key;
    }
}
