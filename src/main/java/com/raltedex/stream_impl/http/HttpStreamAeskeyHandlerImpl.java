package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamAeskeyHandler;
import com.sd.lib.stream.FStream;

public class HttpStreamAeskeyHandlerImpl implements HttpStreamAeskeyHandler
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
