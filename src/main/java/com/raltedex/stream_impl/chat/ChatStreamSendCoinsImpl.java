/*
 * Implements ChatStreamSendCoins without declaring any members of its own.
 */
package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamSendCoins;

public class ChatStreamSendCoinsImpl implements ChatStreamSendCoins
{
}
