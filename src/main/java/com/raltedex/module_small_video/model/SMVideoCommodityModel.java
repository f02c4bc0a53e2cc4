/*
 * A product attached to a video, holding its display name and commodity URL.
 */
package com.raltedex.module_small_video.model;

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
