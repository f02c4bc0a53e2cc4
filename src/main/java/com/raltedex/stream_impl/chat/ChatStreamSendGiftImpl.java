package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamSendGift;
import com.sd.lib.stream.FStream;

public class ChatStreamSendGiftImpl implements ChatStreamSendGift
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
