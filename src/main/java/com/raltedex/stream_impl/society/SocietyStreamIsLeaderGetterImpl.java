package com.raltedex.stream_impl.society;

import com.raltedex.live.module.society.stream.SocietyStreamIsLeaderGetter;
import com.sd.lib.stream.FStream;

public class SocietyStreamIsLeaderGetterImpl implements SocietyStreamIsLeaderGetter
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
