package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 停止直播
 */
public class CustomMsgStopLive implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 18;
    }
}
