package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 点亮了心
 */
public class CustomMsgLight implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 13;
    }
}
