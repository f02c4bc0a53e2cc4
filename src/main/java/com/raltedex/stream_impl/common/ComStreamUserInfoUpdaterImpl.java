/*
 * Declares ComStreamUserInfoUpdaterImpl, which implements ComStreamUserInfoUpdater with an empty
 * class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserInfoUpdater;

public class ComStreamUserInfoUpdaterImpl implements ComStreamUserInfoUpdater
{
}
