/*
 * Starts Sina Weibo sign-in by passing the SINA platform and its display name to the shared signIn
 * helper in LoginStreamLoginWechatImpl, which reports through the callback.
 */
package com.raltedex.stream_impl.login;

import android.app.Activity;

import com.raltedex.live.module.login.stream.LoginStreamLoginSina;
import com.sd.libcore.utils.FCommonCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginStreamLoginSinaImpl implements LoginStreamLoginSina
{
    @Override
    public void loginStartLoginSina(Activity activity, FCommonCallback<Map<String, String>> callback)
    {
        LoginStreamLoginWechatImpl.signIn(activity, SHARE_MEDIA.SINA, "新浪微博", callback);
    }
}
