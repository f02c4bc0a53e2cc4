package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamHandler;
import com.sd.lib.stream.FStream;

public class IMStreamHandlerImpl implements IMStreamHandler
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
