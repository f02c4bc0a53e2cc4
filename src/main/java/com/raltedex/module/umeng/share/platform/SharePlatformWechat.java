package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信
 */
public class SharePlatformWechat extends SharePlatform
{
    @Override
    public SHARE_MEDIA getShareMedia()
    {
        return SHARE_MEDIA.WEIXIN;
    }
}
