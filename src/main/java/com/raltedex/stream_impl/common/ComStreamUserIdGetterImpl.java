package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserIdGetter;
import com.sd.lib.stream.FStream;

public class ComStreamUserIdGetterImpl implements ComStreamUserIdGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
