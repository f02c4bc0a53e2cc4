package com.raltedex.module.umeng.share.action;

import android.app.Activity;

import com.raltedex.module.umeng.share.platform.SharePlatform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享一个网页链接
 */
public class FShareActionUrl
{
    private final Builder mBuilder;

    private FShareActionUrl(Builder builder)
    {
        mBuilder = builder;
    }

    public void share(SharePlatform platform, UMShareListener listener)
    {
        UMWeb web = new UMWeb(mBuilder.url);
        web.setTitle(mBuilder.title);
        web.setDescription(mBuilder.description);
        web.setThumb(new UMImage(mBuilder.activity, mBuilder.thumb));
        new ShareAction(mBuilder.activity)
                .setPlatform(platform.getShareMedia())
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    public static class Builder
    {
        private final Activity activity;
        private String title;
        private String description;
        private String thumb;
        private String url;

        public Builder(Activity activity)
        {
            this.activity = activity;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description)
        {
            this.description = description;
            return this;
        }

        public Builder setThumb(String thumb)
        {
            this.thumb = thumb;
            return this;
        }

        public Builder setUrl(String url)
        {
            this.url = url;
            return this;
        }

        public FShareActionUrl build()
        {
            return new FShareActionUrl(this);
        }
    }
}
