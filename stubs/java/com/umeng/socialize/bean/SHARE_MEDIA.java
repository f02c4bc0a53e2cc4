package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform enum (the platforms the app uses).
 */
public enum SHARE_MEDIA
{
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
