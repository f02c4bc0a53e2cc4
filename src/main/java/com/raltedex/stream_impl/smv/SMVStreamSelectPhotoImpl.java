package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamSelectPhoto;
import com.sd.lib.stream.FStream;

public class SMVStreamSelectPhotoImpl implements SMVStreamSelectPhoto
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
