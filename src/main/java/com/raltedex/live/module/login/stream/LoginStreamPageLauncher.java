/*
 * A stream contract for opening the agreement page from a given activity. Callers use the DEFAULT
 * proxy.
 */
package com.raltedex.live.module.login.stream;

import android.app.Activity;

import com.sd.lib.stream.FStream;

public interface LoginStreamPageLauncher extends FStream
{
    LoginStreamPageLauncher DEFAULT = new FStream.ProxyBuilder().build(LoginStreamPageLauncher.class);

    void loginOpenAgreement(Activity activity);
}
