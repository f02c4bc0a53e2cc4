/*
 * Shares a web link through Umeng. Builder writes each value into one FShareActionUrl, and build
 * returns that same object. share then wraps the URL, title, description and thumbnail in a UMWeb
 * and sends it through ShareAction to the platform's SHARE_MEDIA. The listener receives the share
 * outcome.
 */
package com.raltedex.module.umeng.share.action;

import android.app.Activity;

import com.raltedex.module.umeng.share.platform.SharePlatform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class FShareActionUrl
{
    private Activity activity;
    private String title;
    private String description;
    private String thumb;
    private String url;

    public void share(SharePlatform platform, UMShareListener listener)
    {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail is loaded from the thumb string in the context of the same activity that
        // runs the share.
        web.setThumb(new UMImage(activity, thumb));
        // The chosen SharePlatform is mapped to its Umeng SHARE_MEDIA here.
        new ShareAction(activity).setPlatform(platform.getShareMedia()).withMedia(web).setCallback(listener).share();
    }

    public static class Builder
    {
        /**
         * Every setter writes into this single instance, so a setter called after build still
         * changes the object that build returned.
         */
        private final FShareActionUrl share = new FShareActionUrl();

        public Builder(Activity activity)
        {
            share.activity = activity;
        }

        public Builder setTitle(String title)
        {
            share.title = title;
            return this;
        }

        public Builder setDescription(String description)
        {
            share.description = description;
            return this;
        }

        public Builder setThumb(String thumb)
        {
            share.thumb = thumb;
            return this;
        }

        public Builder setUrl(String url)
        {
            share.url = url;
            return this;
        }

        /**
         * Each call returns the same object rather than a copy.
         */
        public FShareActionUrl build()
        {
            return share;
        }
    }
}
