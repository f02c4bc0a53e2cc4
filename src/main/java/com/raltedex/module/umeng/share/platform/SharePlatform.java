package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台
 */
public abstract class SharePlatform
{
    public abstract SHARE_MEDIA getShareMedia();
}
