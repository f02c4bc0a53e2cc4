package com.raltedex.live.module.chat.msg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 私信文字
 */
public class CustomMsgPrivateText implements FIMMsgData
{
    public String text;

    @Override
    public int getType()
    {
        return 30;
    }
}
