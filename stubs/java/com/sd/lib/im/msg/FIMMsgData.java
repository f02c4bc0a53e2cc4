package com.sd.lib.im.msg;

/**
 * Stub for the com.sd IM library (not served by any registry): the data of a custom message; each
 * message class has its own type and a no-argument constructor, and travels as JSON.
 */
public interface FIMMsgData
{
    int getType();
}
