package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamInfo;
import com.sd.lib.stream.FStream;

public class ChatStreamInfoImpl implements ChatStreamInfo
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
