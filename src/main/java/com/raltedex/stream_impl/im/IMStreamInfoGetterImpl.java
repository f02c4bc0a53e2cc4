/*
 * Declares IMStreamInfoGetterImpl, which implements IMStreamInfoGetter with an empty class body.
 */
package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamInfoGetter;

public class IMStreamInfoGetterImpl implements IMStreamInfoGetter
{
}
