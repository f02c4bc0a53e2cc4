/*
 * An FStream interface exposing only its DEFAULT proxy.
 */
package com.raltedex.module.umeng.share.stream;

import com.sd.lib.stream.FStream;

public interface ShareStreamInfo extends FStream
{
    ShareStreamInfo DEFAULT = new FStream.ProxyBuilder().build(ShareStreamInfo.class);
}
