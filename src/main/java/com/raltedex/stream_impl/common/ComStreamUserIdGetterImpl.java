/*
 * Declares ComStreamUserIdGetterImpl, which implements ComStreamUserIdGetter with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserIdGetter;

public class ComStreamUserIdGetterImpl implements ComStreamUserIdGetter
{
}
