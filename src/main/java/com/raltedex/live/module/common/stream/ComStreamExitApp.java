/*
 * Exit-app contract. DEFAULT is a proxy from FStream.ProxyBuilder, so callers such as BaseActivity
 * call exitApp on it instead of on a concrete implementation.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamExitApp extends FStream
{
    ComStreamExitApp DEFAULT = new FStream.ProxyBuilder().build(ComStreamExitApp.class);

    void exitApp();
}
