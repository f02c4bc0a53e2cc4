package com.raltedex.live.module.login.stream;

import android.app.Activity;

import com.sd.lib.stream.FStream;
import com.sd.libcore.utils.FCommonCallback;

import java.util.Map;

/**
 * 微信 sign-in: the callback gets the authorised account (openid/uid, access_token).
 */
public interface LoginStreamLoginWechat extends FStream
{
    LoginStreamLoginWechat DEFAULT = new FStream.ProxyBuilder().build(LoginStreamLoginWechat.class);

    void loginStartLoginWechat(Activity activity, FCommonCallback<Map<String, String>> callback);
}
