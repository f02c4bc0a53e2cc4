/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.http.stream;

import com.sd.lib.stream.FStream;

public interface HttpStreamApiUrlGetter extends FStream
{
    HttpStreamApiUrlGetter DEFAULT = new FStream.ProxyBuilder().build(HttpStreamApiUrlGetter.class);
}
