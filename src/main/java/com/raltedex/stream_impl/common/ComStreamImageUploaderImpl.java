package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamImageUploader;
import com.sd.lib.stream.FStream;

public class ComStreamImageUploaderImpl implements ComStreamImageUploader
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
