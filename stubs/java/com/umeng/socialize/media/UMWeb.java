package com.umeng.socialize.media;

/** Stand-in for Umeng share's web page media: the page url (nothing reads the rest back). */
public class UMWeb
{
    private final String mUrl;

    public UMWeb(String url)
    {
        mUrl = url;
    }

    public String toUrl()
    {
        return mUrl;
    }

    public void setTitle(String title)
    {
    }

    public void setDescription(String description)
    {
    }

    public void setThumb(UMImage thumb)
    {
    }
}
