package com.raltedex.module_small_video.common;

import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.module_live.model.User_shareResponse;
import com.raltedex.module_small_video.model.SMVReportTypeActModel;
import com.raltedex.module_small_video.model.SMVideoDiggActModel;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.raltedex.module_small_video.model.SMVideoListActModel;
import com.sd.lib.http.RequestHandler;

/**
 * 小视频接口
 */
public class SMVCommonInterface {
    public static void requestVideoList(AppRequestCallback<SMVideoListActModel> callback) {
        new AppRequest("smv", "index").post(callback);
    }

    public static RequestHandler requestVideoDetail(String weiboId, AppRequestCallback<SMVideoInfoModel> callback) {
        return new AppRequest("smv", "video").put("weibo_id", weiboId).post(callback);
    }

    public static void requestLikeVideo(String weiboId, AppRequestCallback<SMVideoDiggActModel> callback) {
        new AppRequest("smv", "digg").put("weibo_id", weiboId).post(callback);
    }

    public static void requestFocusAuthor(String userId, String weiboId, AppRequestCallback<BaseResponse> callback) {
        new AppRequest("user", "follow").put("to_user_id", userId).put("weibo_id", weiboId).post(callback);
    }

    public static void requestShareReward(String weiboId, String shareType, AppRequestCallback<User_shareResponse> callback) {
        new AppRequest("smv", "share").put("weibo_id", weiboId).put("type", shareType).post(callback);
    }

    public static void requestReportType(AppRequestCallback<SMVReportTypeActModel> callback) {
        new AppRequest("smv", "report_type").post(callback);
    }

    public static void requestReportUser(String userId, String reason, AppRequestCallback<BaseResponse> callback) {
        requestReportUserDynamic(userId, null, reason, callback);
    }

    public static void requestReportUserDynamic(String userId, String weiboId, String reason, AppRequestCallback<BaseResponse> callback) {
        new AppRequest("smv", "report").put("to_user_id", userId).put("weibo_id", weiboId).put("reason", reason).post(callback);
    }

    public static void requestDeleteVideo(String weiboId, AppRequestCallback<BaseResponse> callback) {
        new AppRequest("smv", "del").put("weibo_id", weiboId).post(callback);
    }

    public static void requestNotInterest(String weiboId, AppRequestCallback<BaseResponse> callback) {
        new AppRequest("smv", "not_interest").put("weibo_id", weiboId).post(callback);
    }
}
