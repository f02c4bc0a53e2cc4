package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ
 */
public class SharePlatformQQ extends SharePlatform
{
    @Override
    public SHARE_MEDIA getShareMedia()
    {
        return SHARE_MEDIA.QQ;
    }
}
