package com.raltedex.live.module.chat.msg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 私信礼物
 */
public class CustomMsgPrivateGift implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 33;
    }
}
