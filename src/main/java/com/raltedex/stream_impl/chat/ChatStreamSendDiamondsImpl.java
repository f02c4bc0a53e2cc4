package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamSendDiamonds;
import com.sd.lib.stream.FStream;

public class ChatStreamSendDiamondsImpl implements ChatStreamSendDiamonds
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
