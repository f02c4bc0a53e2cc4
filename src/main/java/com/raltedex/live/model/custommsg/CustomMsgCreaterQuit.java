package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 主播退出直播间
 */
public class CustomMsgCreaterQuit implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 4;
    }
}
