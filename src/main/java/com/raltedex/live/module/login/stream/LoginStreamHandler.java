/*
 * A stream contract for reacting to a completed login. MobileRegisterActivity calls
 * loginHandleLoginTips and then loginHandleLoginSuccess on DEFAULT.
 */
package com.raltedex.live.module.login.stream;

import android.app.Activity;

import com.raltedex.live.module.common.model.UserModel;
import com.sd.lib.stream.FStream;

public interface LoginStreamHandler extends FStream
{
    LoginStreamHandler DEFAULT = new FStream.ProxyBuilder().build(LoginStreamHandler.class);

    void loginHandleLoginTips(boolean firstLogin, int newLevel);

    void loginHandleLoginSuccess(Activity activity, UserModel user);
}
