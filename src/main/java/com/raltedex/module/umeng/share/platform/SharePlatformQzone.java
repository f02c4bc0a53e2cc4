package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ空间
 */
public class SharePlatformQzone extends SharePlatform
{
    @Override
    public SHARE_MEDIA getShareMedia()
    {
        return SHARE_MEDIA.QZONE;
    }
}
