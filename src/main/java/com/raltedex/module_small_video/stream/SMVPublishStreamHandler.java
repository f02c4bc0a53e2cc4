package com.raltedex.module_small_video.stream;

import com.sd.lib.stream.FStream;

/**
 * Marker stream interface with no members beyond those of FStream.
 */
public interface SMVPublishStreamHandler extends FStream
{
}
