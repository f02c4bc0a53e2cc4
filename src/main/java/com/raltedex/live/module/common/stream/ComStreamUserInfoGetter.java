/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamUserInfoGetter extends FStream
{
    ComStreamUserInfoGetter DEFAULT = new FStream.ProxyBuilder().build(ComStreamUserInfoGetter.class);
}
