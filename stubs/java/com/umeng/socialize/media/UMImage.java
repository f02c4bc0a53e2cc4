package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image media: keeps the image url.
 */
public class UMImage
{
    private final String mUrl;

    public UMImage(Context context, String url)
    {
        mUrl = url;
    }
}
