package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 拒绝连麦
 */
public class CustomMsgRejectLinkMic implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 16;
    }
}
