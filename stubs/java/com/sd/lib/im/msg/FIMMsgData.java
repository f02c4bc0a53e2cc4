package com.sd.lib.im.msg;

/** Stub for com.sd IM: custom message data, one type per class (no-argument constructor). */
public interface FIMMsgData
{
    int getType();
}
