/*
 * Starts QQ sign-in by passing the QQ platform and the display name "QQ" to the shared signIn
 * helper in LoginStreamLoginWechatImpl, which reports through the given callback.
 */
package com.raltedex.stream_impl.login;

import android.app.Activity;

import com.raltedex.live.module.login.stream.LoginStreamLoginQQ;
import com.sd.libcore.utils.FCommonCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginStreamLoginQQImpl implements LoginStreamLoginQQ
{
    @Override
    public void loginStartLoginQQ(Activity activity, FCommonCallback<Map<String, String>> callback)
    {
        LoginStreamLoginWechatImpl.signIn(activity, SHARE_MEDIA.QQ, "QQ", callback);
    }
}
