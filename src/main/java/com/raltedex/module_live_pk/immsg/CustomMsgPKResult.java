package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 对战结果已出
 */
public class CustomMsgPKResult implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 85;
    }
}
