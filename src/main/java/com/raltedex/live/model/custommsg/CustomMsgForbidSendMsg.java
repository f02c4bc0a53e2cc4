package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 禁言信息
 */
public class CustomMsgForbidSendMsg implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 5;
    }
}
