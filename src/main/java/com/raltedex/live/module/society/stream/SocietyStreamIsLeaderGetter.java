/*
 * An FStream interface with no methods of its own, exposing only its DEFAULT proxy.
 */
package com.raltedex.live.module.society.stream;

import com.sd.lib.stream.FStream;

public interface SocietyStreamIsLeaderGetter extends FStream
{
    SocietyStreamIsLeaderGetter DEFAULT = new FStream.ProxyBuilder().build(SocietyStreamIsLeaderGetter.class);
}
