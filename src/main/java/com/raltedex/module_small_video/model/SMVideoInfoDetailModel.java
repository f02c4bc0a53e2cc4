/*
 * The fields of one short video as parsed from the server, read through getters named after the
 * snake_case fields. Flags arrive as ints, and only is_authentication has a boolean getter. The
 * other flags are returned raw.
 */
package com.raltedex.module_small_video.model;

public class SMVideoInfoDetailModel {
    private String weibo_id;
    private String user_id;
    private String nick_name;
    private String head_image;
    private String v_icon;
    /**
     * isAuthenticated treats only 1 as true, so 0, 2 or any other value reads as false.
     */
    private int is_authentication;
    private String content;
    private String audio;
    private String first_image;
    private String video_url;
    /**
     * has_focus and has_digg are returned as raw ints, so each caller does its own comparison.
     */
    private int has_focus;
    private int has_digg;
    private int digg_count;
    private int comment_count;
    private int repost_count;
    /**
     * Nested objects for a linked live room and an attached product.
     */
    private SMVideoLiveInfoModel live_video;
    private SMVideoCommodityModel video_commodity;

    public String getWeibo_id() {
        return weibo_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getV_icon() {
        return v_icon;
    }

    public boolean isAuthenticated() {
        return is_authentication == 1;
    }

    public String getContent() {
        return content;
    }

    public String getAudio() {
        return audio;
    }

    public String getFirst_image() {
        return first_image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getHas_focus() {
        return has_focus;
    }

    public int getHas_digg() {
        return has_digg;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getRepost_count() {
        return repost_count;
    }

    public SMVideoLiveInfoModel getLive_video() {
        return live_video;
    }

    public SMVideoCommodityModel getVideo_commodity() {
        return video_commodity;
    }
}
