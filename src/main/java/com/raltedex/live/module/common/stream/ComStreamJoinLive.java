/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamJoinLive extends FStream
{
    ComStreamJoinLive DEFAULT = new FStream.ProxyBuilder().build(ComStreamJoinLive.class);
}
