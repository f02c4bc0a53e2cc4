/*
 * Declares IMStreamHandlerImpl, which implements IMStreamHandler with an empty class body.
 */
package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamHandler;

public class IMStreamHandlerImpl implements IMStreamHandler
{
}
