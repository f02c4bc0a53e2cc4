/*
 * Declares SMVRStreamInfoImpl, which implements SMVRStreamInfo with an empty class body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVRStreamInfo;

public class SMVRStreamInfoImpl implements SMVRStreamInfo
{
}
