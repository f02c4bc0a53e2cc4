package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUploadAppImage;
import com.sd.lib.stream.FStream;

public class ComStreamUploadAppImageImpl implements ComStreamUploadAppImage
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
