package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng share's image media (nothing reads it back). */
public class UMImage
{
    public UMImage(Context context, String url)
    {
    }
}
