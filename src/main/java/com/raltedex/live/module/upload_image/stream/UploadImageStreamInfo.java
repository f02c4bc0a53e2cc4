/*
 * An FStream interface with no methods of its own, only a DEFAULT proxy.
 */
package com.raltedex.live.module.upload_image.stream;

import com.sd.lib.stream.FStream;

public interface UploadImageStreamInfo extends FStream
{
    UploadImageStreamInfo DEFAULT = new FStream.ProxyBuilder().build(UploadImageStreamInfo.class);
}
