package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 申请连麦
 */
public class CustomMsgApplyLinkMic implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 14;
    }
}
