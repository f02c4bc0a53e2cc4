package com.raltedex.module_small_video.model;

/**
 * 视频推荐的商品
 */
public class SMVideoCommodityModel {
    private String name;
    private String commodity_url;

    public String getName() {
        return name;
    }

    public String getCommodity_url() {
        return commodity_url;
    }
}
