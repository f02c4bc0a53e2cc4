package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 文本聊天信息
 */
public class CustomMsgText implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 1;
    }
}
