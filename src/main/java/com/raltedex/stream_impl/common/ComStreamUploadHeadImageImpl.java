package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUploadHeadImage;
import com.sd.lib.stream.FStream;

public class ComStreamUploadHeadImageImpl implements ComStreamUploadHeadImage
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
