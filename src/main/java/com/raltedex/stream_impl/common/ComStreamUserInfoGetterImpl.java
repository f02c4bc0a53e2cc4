/*
 * Declares ComStreamUserInfoGetterImpl, which implements ComStreamUserInfoGetter with an empty
 * class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserInfoGetter;

public class ComStreamUserInfoGetterImpl implements ComStreamUserInfoGetter
{
}
