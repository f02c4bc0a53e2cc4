/*
 * Declares ComStreamStoreRecommendLauncherImpl, which implements ComStreamStoreRecommendLauncher
 * with an empty class body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamStoreRecommendLauncher;

public class ComStreamStoreRecommendLauncherImpl implements ComStreamStoreRecommendLauncher
{
}
