/*
 * Implements ChatStreamSendDiamonds without declaring any members of its own.
 */
package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamSendDiamonds;

public class ChatStreamSendDiamondsImpl implements ChatStreamSendDiamonds
{
}
