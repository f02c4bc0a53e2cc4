/*
 * Declares ComStreamJoinLiveImpl, which implements ComStreamJoinLive with an empty class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamJoinLive;

public class ComStreamJoinLiveImpl implements ComStreamJoinLive
{
}
