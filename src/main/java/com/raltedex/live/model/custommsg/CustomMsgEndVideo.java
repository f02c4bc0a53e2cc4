package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 直播结束
 */
public class CustomMsgEndVideo implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 8;
    }
}
