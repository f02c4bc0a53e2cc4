/*
 * Declares HttpStreamResponseHandlerImpl, which implements HttpStreamResponseHandler with an empty
 * class body.
 */
package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamResponseHandler;

public class HttpStreamResponseHandlerImpl implements HttpStreamResponseHandler
{
}
