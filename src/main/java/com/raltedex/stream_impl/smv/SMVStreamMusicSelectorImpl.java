/*
 * Declares SMVStreamMusicSelectorImpl, which implements SMVStreamMusicSelector with an empty class
 * body.
 */
package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamMusicSelector;

public class SMVStreamMusicSelectorImpl implements SMVStreamMusicSelector
{
}
