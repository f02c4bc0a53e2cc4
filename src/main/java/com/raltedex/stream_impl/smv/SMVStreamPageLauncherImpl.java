/*
 * Declares SMVStreamPageLauncherImpl, which implements SMVStreamPageLauncher with an empty class
 * body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamPageLauncher;

public class SMVStreamPageLauncherImpl implements SMVStreamPageLauncher
{
}
