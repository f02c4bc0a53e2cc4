/*
 * The response of the app init request. It holds raw int flags for the available login methods,
 * the app type, the privacy title and link, and the video category list.
 */
package com.raltedex.module_init.model;

import com.raltedex.live.model.HomeTabTitleModel;
import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

public class InitActModel extends BaseResponse
{
    /**
     * These ints are kept exactly as received; nothing here maps them to booleans.
     */
    private int app_type;
    private int has_wx_login;
    private int has_qq_login;
    private int has_mobile_login;
    private int has_visitors_login;
    private String privacy_title;
    private String privacy_link;

    public int getApp_type()
    {
        return app_type;
    }

    public int getHas_wx_login()
    {
        return has_wx_login;
    }

    public int getHas_qq_login()
    {
        return has_qq_login;
    }

    public int getHas_mobile_login()
    {
        return has_mobile_login;
    }

    public int getHas_visitors_login()
    {
        return has_visitors_login;
    }

    public String getPrivacy_title()
    {
        return privacy_title;
    }

    public String getPrivacy_link()
    {
        return privacy_link;
    }

    /**
     * Unlike the other fields, this one can hold null if the response has no such list.
     */
    private List<HomeTabTitleModel> video_classified;

    public List<HomeTabTitleModel> getVideo_classified()
    {
        return video_classified;
    }
}
