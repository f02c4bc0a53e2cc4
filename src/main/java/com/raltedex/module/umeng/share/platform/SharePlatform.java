/*
 * Maps a share target to the Umeng SHARE_MEDIA value that FShareActionUrl.share passes to
 * ShareAction.
 */
package com.raltedex.module.umeng.share.platform;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class SharePlatform
{
    public abstract SHARE_MEDIA getShareMedia();
}
