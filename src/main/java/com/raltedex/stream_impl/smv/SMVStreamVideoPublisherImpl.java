/*
 * Declares SMVStreamVideoPublisherImpl, which implements SMVStreamVideoPublisher with an empty
 * class body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamVideoPublisher;

public class SMVStreamVideoPublisherImpl implements SMVStreamVideoPublisher
{
}
