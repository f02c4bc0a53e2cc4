package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 对战结束
 */
public class CustomMsgPKFinish implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 86;
    }
}
