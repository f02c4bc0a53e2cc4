/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.http.stream;

import com.sd.lib.stream.FStream;

public interface HttpStreamAeskeyHandler extends FStream
{
    HttpStreamAeskeyHandler DEFAULT = new FStream.ProxyBuilder().build(HttpStreamAeskeyHandler.class);
}
