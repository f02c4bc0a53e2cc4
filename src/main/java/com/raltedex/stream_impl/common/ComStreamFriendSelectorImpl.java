package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamFriendSelector;
import com.sd.lib.stream.FStream;

public class ComStreamFriendSelectorImpl implements ComStreamFriendSelector
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
