package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageClipper;
import com.sd.lib.stream.FStream;

public class ComStreamImageClipperImpl implements ComStreamImageClipper
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
