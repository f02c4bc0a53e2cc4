package com.raltedex.live.module.chat.stream;

import com.sd.lib.stream.FStream;

/**
 * Declares no methods and only inherits the FStream contract.
 */
public interface ChatStreamChatListener extends FStream
{
}
