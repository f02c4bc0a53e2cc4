package com.raltedex.live.model;

/**
 * 首页标题栏的一项
 */
public class HomeTabTitleModel
{
    private String title;

    public String getTitle()
    {
        return title;
    }
}
