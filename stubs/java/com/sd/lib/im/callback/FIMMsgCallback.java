package com.sd.lib.im.callback;

import com.sd.lib.im.msg.FIMMsg;

/**
 * Stub for the com.sd IM library (not served by any registry): receives incoming messages.
 */
public interface FIMMsgCallback
{
    void onReceiveMsg(FIMMsg msg);
}
