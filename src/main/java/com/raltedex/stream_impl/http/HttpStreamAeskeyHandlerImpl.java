/*
 * Declares HttpStreamAeskeyHandlerImpl, which implements HttpStreamAeskeyHandler with an empty
 * class body.
 */
package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamAeskeyHandler;

public class HttpStreamAeskeyHandlerImpl implements HttpStreamAeskeyHandler
{
}
