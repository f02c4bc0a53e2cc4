package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamMusicSelector;
import com.sd.lib.stream.FStream;

public class SMVStreamMusicSelectorImpl implements SMVStreamMusicSelector
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
