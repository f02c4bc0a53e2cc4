package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageSelector;
import com.sd.lib.stream.FStream;

public class ComStreamImageSelectorImpl implements ComStreamImageSelector
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
