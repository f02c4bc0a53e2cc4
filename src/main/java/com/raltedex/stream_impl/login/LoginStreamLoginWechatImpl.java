/*
 * Runs third-party sign-in through UMShareAPI, directly for WeChat and, through the static signIn
 * helper, for QQ and Sina as well. signIn first checks that the platform's app is installed and
 * then requests the platform's user info. Every outcome is turned into exactly one callback call:
 * the data map on completion, or code -1 with a message when the app is missing, the request fails
 * or the user cancels.
 */
package com.raltedex.stream_impl.login;

import android.app.Activity;

import com.raltedex.live.module.login.stream.LoginStreamLoginWechat;
import com.sd.libcore.utils.FCommonCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginStreamLoginWechatImpl implements LoginStreamLoginWechat
{
    @Override
    public void loginStartLoginWechat(Activity activity, FCommonCallback<Map<String, String>> callback)
    {
        signIn(activity, SHARE_MEDIA.WEIXIN, "微信", callback);
    }

    /**
     * appName is used only in the "please install" message. Every failure uses code -1, so a
     * caller can tell failures apart only by the message text.
     */
    static void signIn(Activity activity, SHARE_MEDIA platform, String appName, final FCommonCallback<Map<String, String>> callback)
    {
        UMShareAPI api = UMShareAPI.get(activity);
        if (!api.isInstall(activity, platform))
        {
            callback.onError(-1, "请先安装" + appName);
            // Returning here means getPlatformInfo is never called, so none of the listener
            // methods fire for this case.
            return;
        }
        api.getPlatformInfo(activity, platform, new UMAuthListener()
        {
            @Override
            public void onStart(SHARE_MEDIA share_media)
            {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data)
            {
                callback.onSuccess(data);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable)
            {
                // Throwable.getMessage may return null, and that value is passed on unchanged as
                // the error message.
                callback.onError(-1, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action)
            {
                callback.onError(-1, "已取消授权");
            }
        });
    }
}
