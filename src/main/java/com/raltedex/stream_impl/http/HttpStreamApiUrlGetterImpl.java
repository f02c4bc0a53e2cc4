package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamApiUrlGetter;
import com.sd.lib.stream.FStream;

public class HttpStreamApiUrlGetterImpl implements HttpStreamApiUrlGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
