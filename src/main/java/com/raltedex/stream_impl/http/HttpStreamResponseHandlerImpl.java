package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamResponseHandler;
import com.sd.lib.stream.FStream;

public class HttpStreamResponseHandlerImpl implements HttpStreamResponseHandler
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
