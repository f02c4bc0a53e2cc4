/*
 * Contract with a DEFAULT proxy built by FStream.ProxyBuilder for this interface type.
 */
package com.raltedex.live.module.common.stream;

import com.sd.lib.stream.FStream;

public interface ComStreamStoreRecommendLauncher extends FStream
{
    ComStreamStoreRecommendLauncher DEFAULT = new FStream.ProxyBuilder().build(ComStreamStoreRecommendLauncher.class);
}
