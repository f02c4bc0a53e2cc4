/*
 * Static wrappers that each build an AppRequest from a module and action pair, add their
 * parameters, and post it with the caller's callback. The login actions in the "login" module
 * answer with Login_commonResponse. send_mobile_verify answers with a plain BaseResponse. Binding
 * a mobile number goes to the "settings" module and answers with Settings_mobile_bindingResponse.
 * Callers get results only through the callback, because nothing is returned.
 */
package com.raltedex.live.module.login.common;

import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.live.module.login.model.Login_commonResponse;
import com.raltedex.live.module.login.model.Settings_mobile_bindingResponse;

public class LoginInterface
{
    public static void requestLoginWechat(String openid, String access_token, AppRequestCallback<Login_commonResponse> callback)
    {
        new AppRequest("login", "wx_login").put("openid", openid).put("access_token", access_token).post(callback);
    }

    public static void requestLoginQQ(String openid, String access_token, AppRequestCallback<Login_commonResponse> callback)
    {
        new AppRequest("login", "qq_login").put("openid", openid).put("access_token", access_token).post(callback);
    }

    public static void requestLoginSina(String uid, String access_token, AppRequestCallback<Login_commonResponse> callback)
    {
        // The uid argument is sent under the key "sina_id", not "uid" or "openid".
        new AppRequest("login", "sina_login").put("sina_id", uid).put("access_token", access_token).post(callback);
    }

    public static void requestLoginVisitor(String device_id, AppRequestCallback<Login_commonResponse> callback)
    {
        new AppRequest("login", "visitorlogin").put("device_id", device_id).post(callback);
    }

    public static void requestSendMobileVerify(String mobile, AppRequestCallback<BaseResponse> callback)
    {
        new AppRequest("login", "send_mobile_verify").put("mobile", mobile).post(callback);
    }

    public static void requestLoginMobile(String mobile, String verify_code, AppRequestCallback<Login_commonResponse> callback)
    {
        new AppRequest("login", "do_login").put("mobile", mobile).put("verify_code", verify_code).post(callback);
    }

    public static void requestLoginMobileBind(String mobile, String verify_code, String login_type, String openid, String access_token, AppRequestCallback<Settings_mobile_bindingResponse> callback)
    {
        // This request carries the mobile number and code together with the third-party
        // login_type, openid and access_token, so the server receives all of them in one request.
        new AppRequest("settings", "mobile_binding").put("mobile", mobile).put("verify_code", verify_code)
                .put("login_type", login_type).put("openid", openid).put("access_token", access_token).post(callback);
    }
}
