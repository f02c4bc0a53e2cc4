package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新浪微博
 */
public class SharePlatformSina extends SharePlatform
{
    @Override
    public SHARE_MEDIA getShareMedia()
    {
        return SHARE_MEDIA.SINA;
    }
}
