package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

/**
 * Exits the app (the default stream is App's ComStreamExitAppImpl).
 */
public interface ComStreamExitApp extends FStream
{
    ComStreamExitApp DEFAULT = new FStream.ProxyBuilder().build(ComStreamExitApp.class);

    void exitApp();
}
