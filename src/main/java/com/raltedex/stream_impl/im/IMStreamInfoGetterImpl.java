package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamInfoGetter;
import com.sd.lib.stream.FStream;

public class IMStreamInfoGetterImpl implements IMStreamInfoGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
