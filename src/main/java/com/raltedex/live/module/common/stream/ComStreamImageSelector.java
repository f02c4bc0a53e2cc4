/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamImageSelector extends FStream
{
    ComStreamImageSelector DEFAULT = new FStream.ProxyBuilder().build(ComStreamImageSelector.class);
}
