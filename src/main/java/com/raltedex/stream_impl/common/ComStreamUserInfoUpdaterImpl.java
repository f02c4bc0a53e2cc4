package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamUserInfoUpdater;
import com.sd.lib.stream.FStream;

public class ComStreamUserInfoUpdaterImpl implements ComStreamUserInfoUpdater
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
