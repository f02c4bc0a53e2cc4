/*
 * A stream contract that starts Sina login from an activity and returns the result as a string map
 * through FCommonCallback. Callers use the DEFAULT proxy.
 */
package com.raltedex.live.module.login.stream;

import android.app.Activity;

import com.sd.lib.stream.FStream;
import com.sd.libcore.utils.FCommonCallback;

import java.util.Map;

public interface LoginStreamLoginSina extends FStream
{
    LoginStreamLoginSina DEFAULT = new FStream.ProxyBuilder().build(LoginStreamLoginSina.class);

    void loginStartLoginSina(Activity activity, FCommonCallback<Map<String, String>> callback);
}
