package com.raltedex.live.module.im.stream;

import com.sd.lib.stream.FStream;

/**
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder.
 */
public interface IMStreamNewMsg extends FStream
{
    IMStreamNewMsg DEFAULT = new FStream.ProxyBuilder().build(IMStreamNewMsg.class);
}
