package com.raltedex.live.module.chat.msg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 私信语音
 */
public class CustomMsgPrivateVoice implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 31;
    }
}
