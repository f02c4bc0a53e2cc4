package com.sd.lib.im.msg;

/** Stub for the com.sd IM library: custom message data, one type per class, which has a no-argument constructor. */
public interface FIMMsgData
{
    int getType();
}
