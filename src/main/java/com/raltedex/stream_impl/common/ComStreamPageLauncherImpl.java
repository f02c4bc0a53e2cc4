/*
 * Declares ComStreamPageLauncherImpl, which implements ComStreamPageLauncher with an empty class
 * body.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamPageLauncher;

public class ComStreamPageLauncherImpl implements ComStreamPageLauncher
{
}
