/*
 * Declares SocietyStreamIsLeaderGetterImpl, which implements SocietyStreamIsLeaderGetter with an
 * empty class body.
 */
package com.raltedex.stream_impl.society;

import com.raltedex.live.module.society.stream.SocietyStreamIsLeaderGetter;

public class SocietyStreamIsLeaderGetterImpl implements SocietyStreamIsLeaderGetter
{
}
