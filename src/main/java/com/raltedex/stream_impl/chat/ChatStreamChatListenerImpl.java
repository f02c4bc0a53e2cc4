/*
 * Implements ChatStreamChatListener without declaring any members of its own.
 */
package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamChatListener;

public class ChatStreamChatListenerImpl implements ChatStreamChatListener
{
}
