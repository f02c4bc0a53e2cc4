package com.raltedex.stream_impl.im;

import com.raltedex.live.module.im.stream.IMStreamNewMsg;
import com.sd.lib.stream.FStream;

public class IMStreamNewMsgImpl implements IMStreamNewMsg
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
