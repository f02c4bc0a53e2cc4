package com.raltedex.live.module.smv.publish.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 发布小视频后待分享的内容，缓存到磁盘，首页恢复时分享
 */
public class SmvShareInfoModel
{
    private String title;
    private String content;
    private String imageUrl;
    private String clickUrl;
    private SHARE_MEDIA type;

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getClickUrl()
    {
        return clickUrl;
    }

    public SHARE_MEDIA getType()
    {
        return type;
    }
}
