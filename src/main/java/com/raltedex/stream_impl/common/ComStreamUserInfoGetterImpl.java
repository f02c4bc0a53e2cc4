package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserInfoGetter;
import com.sd.lib.stream.FStream;

public class ComStreamUserInfoGetterImpl implements ComStreamUserInfoGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
