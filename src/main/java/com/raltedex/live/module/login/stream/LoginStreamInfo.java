/*
 * A stream contract for login settings: which login methods are enabled, the agreement title, and
 * the visitor login id. Callers query DEFAULT.
 */
package com.raltedex.live.module.login.stream;

import com.sd.lib.stream.FStream;

public interface LoginStreamInfo extends FStream
{
    LoginStreamInfo DEFAULT = new FStream.ProxyBuilder().build(LoginStreamInfo.class);

    boolean loginIsWechatEnable();

    boolean loginIsQQEnable();

    boolean loginIsMobileEnable();

    boolean loginIsVisitorEnable();

    String loginGetAgreementTitle();

    String loginGetLoginVisitorId();
}
