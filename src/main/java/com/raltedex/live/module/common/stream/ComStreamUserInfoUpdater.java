/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamUserInfoUpdater extends FStream
{
    ComStreamUserInfoUpdater DEFAULT = new FStream.ProxyBuilder().build(ComStreamUserInfoUpdater.class);
}
