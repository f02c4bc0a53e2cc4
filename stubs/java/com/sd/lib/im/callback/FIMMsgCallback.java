package com.sd.lib.im.callback;

import com.sd.lib.im.msg.FIMMsg;

/** Stub for com.sd IM: receives incoming messages. */
public interface FIMMsgCallback
{
    void onReceiveMsg(FIMMsg msg);
}
