package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVStreamVideoPublisher;
import com.sd.lib.stream.FStream;

public class SMVStreamVideoPublisherImpl implements SMVStreamVideoPublisher
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
