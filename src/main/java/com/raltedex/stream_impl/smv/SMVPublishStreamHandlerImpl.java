package com.raltedex.stream_impl.smv;

import com.raltedex.module_small_video.stream.SMVPublishStreamHandler;
import com.sd.lib.stream.FStream;

public class SMVPublishStreamHandlerImpl implements SMVPublishStreamHandler
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
