package com.raltedex.live.module.login.stream;

import com.sd.lib.stream.FStream;

/**
 * What the login screen offers (from the init config) and the visitor id of this device.
 */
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
