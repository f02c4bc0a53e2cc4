package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamInfo;
import com.sd.lib.stream.FStream;

public class SMVStreamInfoImpl implements SMVStreamInfo
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
