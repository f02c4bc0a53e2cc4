package com.raltedex.module_small_video.model;

import com.raltedex.live.module.http.model.BaseResponse;

import java.util.List;

/**
 * 小视频信息（列表项和详情接口的返回）
 */
public class SMVideoInfoModel extends BaseResponse {
    private SMVideoInfoDetailModel info;
    private SMVInviteInfoModel invite_info;
    private List<Comment> comment_list;

    public SMVideoInfoDetailModel getInfo() {
        return info;
    }

    public SMVInviteInfoModel getInvite_info() {
        return invite_info;
    }

    public void setInvite_info(SMVInviteInfoModel invite_info) {
        this.invite_info = invite_info;
    }

    public List<Comment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<Comment> comment_list) {
        this.comment_list = comment_list;
    }

    public static class Comment {
        public String nick_name;
        public String content;
    }
}
