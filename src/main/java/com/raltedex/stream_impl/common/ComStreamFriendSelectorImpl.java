/*
 * Declares ComStreamFriendSelectorImpl, which implements ComStreamFriendSelector with an empty
 * class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamFriendSelector;

public class ComStreamFriendSelectorImpl implements ComStreamFriendSelector
{
}
