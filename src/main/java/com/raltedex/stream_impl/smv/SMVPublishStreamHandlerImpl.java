/*
 * Declares SMVPublishStreamHandlerImpl, which implements SMVPublishStreamHandler with an empty
 * class body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVPublishStreamHandler;

public class SMVPublishStreamHandlerImpl implements SMVPublishStreamHandler
{
}
