/*
 * A stream contract that starts QQ login from an activity and returns the result as a string map
 * through FCommonCallback. Callers use DEFAULT.
 */
package com.raltedex.live.module.login.stream;

import android.app.Activity;

import com.sd.lib.stream.FStream;
import com.sd.libcore.utils.FCommonCallback;

import java.util.Map;

public interface LoginStreamLoginQQ extends FStream
{
    LoginStreamLoginQQ DEFAULT = new FStream.ProxyBuilder().build(LoginStreamLoginQQ.class);

    void loginStartLoginQQ(Activity activity, FCommonCallback<Map<String, String>> callback);
}
