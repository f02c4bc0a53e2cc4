package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 直播已结束
 */
public class CustomMsgLiveStopped implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 19;
    }
}
