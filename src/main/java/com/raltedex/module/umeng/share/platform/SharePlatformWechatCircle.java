package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信朋友圈
 */
public class SharePlatformWechatCircle extends SharePlatform
{
    @Override
    public SHARE_MEDIA getShareMedia()
    {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }
}
