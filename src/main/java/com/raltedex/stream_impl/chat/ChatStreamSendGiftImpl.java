/*
 * Implements ChatStreamSendGift without declaring any members of its own.
 */
package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamSendGift;

public class ChatStreamSendGiftImpl implements ChatStreamSendGift
{
}
