package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamJoinLive;
import com.sd.lib.stream.FStream;

public class ComStreamJoinLiveImpl implements ComStreamJoinLive
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
