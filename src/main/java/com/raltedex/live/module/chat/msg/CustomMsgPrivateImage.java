package com.raltedex.live.module.chat.msg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 私信图片
 */
public class CustomMsgPrivateImage implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 32;
    }
}
