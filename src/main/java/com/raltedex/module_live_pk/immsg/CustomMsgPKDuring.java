package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 对战进行中
 */
public class CustomMsgPKDuring implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 84;
    }
}
