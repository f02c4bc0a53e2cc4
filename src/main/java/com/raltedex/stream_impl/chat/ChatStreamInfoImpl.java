/*
 * Implements ChatStreamInfo without declaring any members of its own.
 */
package com.raltedex.stream_impl.chat;

import com.raltedex.live.module.chat.stream.ChatStreamInfo;

public class ChatStreamInfoImpl implements ChatStreamInfo
{
}
