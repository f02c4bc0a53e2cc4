/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface type.
 */
package com.raltedex.live.module.http.stream;

import com.sd.lib.stream.FStream;

public interface HttpStreamCommonParamGetter extends FStream
{
    HttpStreamCommonParamGetter DEFAULT = new FStream.ProxyBuilder().build(HttpStreamCommonParamGetter.class);
}
