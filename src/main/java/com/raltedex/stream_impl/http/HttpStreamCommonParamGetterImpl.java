/*
 * Declares HttpStreamCommonParamGetterImpl, which implements HttpStreamCommonParamGetter with an
 * empty class body.
 */
package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamCommonParamGetter;

public class HttpStreamCommonParamGetterImpl implements HttpStreamCommonParamGetter
{
}
