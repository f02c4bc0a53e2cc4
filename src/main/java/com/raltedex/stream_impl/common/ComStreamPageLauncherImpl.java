package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamPageLauncher;
import com.sd.lib.stream.FStream;

public class ComStreamPageLauncherImpl implements ComStreamPageLauncher
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
