/*
 * Declares SMVStreamInfoImpl, which implements SMVStreamInfo with an empty class body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamInfo;

public class SMVStreamInfoImpl implements SMVStreamInfo
{
}
