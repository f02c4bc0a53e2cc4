package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImagePreview;
import com.sd.lib.stream.FStream;

public class ComStreamImagePreviewImpl implements ComStreamImagePreview
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
