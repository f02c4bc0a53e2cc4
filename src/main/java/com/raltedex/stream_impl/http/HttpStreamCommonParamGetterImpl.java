package com.raltedex.stream_impl.http;

import com.raltedex.live.module.http.stream.HttpStreamCommonParamGetter;
import com.sd.lib.stream.FStream;

public class HttpStreamCommonParamGetterImpl implements HttpStreamCommonParamGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
