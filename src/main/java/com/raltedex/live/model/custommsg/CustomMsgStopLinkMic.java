package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 停止连麦
 */
public class CustomMsgStopLinkMic implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 17;
    }
}
