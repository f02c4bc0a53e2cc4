package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageLoader;
import com.sd.lib.stream.FStream;

public class ComStreamImageLoaderImpl implements ComStreamImageLoader
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
