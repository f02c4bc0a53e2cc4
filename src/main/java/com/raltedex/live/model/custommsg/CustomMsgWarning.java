package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 警告消息
 */
public class CustomMsgWarning implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 20;
    }
}
