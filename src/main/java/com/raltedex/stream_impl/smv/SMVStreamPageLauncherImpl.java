package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamPageLauncher;
import com.sd.lib.stream.FStream;

public class SMVStreamPageLauncherImpl implements SMVStreamPageLauncher
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
