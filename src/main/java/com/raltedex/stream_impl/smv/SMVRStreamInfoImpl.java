package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVRStreamInfo;
import com.sd.lib.stream.FStream;

public class SMVRStreamInfoImpl implements SMVRStreamInfo
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
