/*
 * Declares HttpStreamApiUrlGetterImpl, which implements HttpStreamApiUrlGetter with an empty class
 * body.
 */
package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamApiUrlGetter;

public class HttpStreamApiUrlGetterImpl implements HttpStreamApiUrlGetter
{
}
