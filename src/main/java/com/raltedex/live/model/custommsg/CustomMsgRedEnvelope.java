package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 红包消息
 */
public class CustomMsgRedEnvelope implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 9;
    }
}
