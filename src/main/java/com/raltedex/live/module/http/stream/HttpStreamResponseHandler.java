/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.http.stream;

import com.sd.lib.stream.FStream;

public interface HttpStreamResponseHandler extends FStream
{
    HttpStreamResponseHandler DEFAULT = new FStream.ProxyBuilder().build(HttpStreamResponseHandler.class);
}
