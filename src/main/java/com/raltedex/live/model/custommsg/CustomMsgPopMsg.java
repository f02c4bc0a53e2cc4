package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 弹出聊天信息
 */
public class CustomMsgPopMsg implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 3;
    }
}
