package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's web page media: keeps the page shown by a share.
 */
public class UMWeb
{
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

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
        mTitle = title;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public void setThumb(UMImage thumb)
    {
        mThumb = thumb;
    }
}
