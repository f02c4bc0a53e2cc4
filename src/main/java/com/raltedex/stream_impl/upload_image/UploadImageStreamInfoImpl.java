package com.raltedex.stream_impl.upload_image;

import com.raltedex.live.module.upload_image.stream.UploadImageStreamInfo;
import com.sd.lib.stream.FStream;

public class UploadImageStreamInfoImpl implements UploadImageStreamInfo
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
