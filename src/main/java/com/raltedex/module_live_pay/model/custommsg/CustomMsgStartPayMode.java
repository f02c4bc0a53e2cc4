package com.raltedex.module_live_pay.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 开启收费直播
 */
public class CustomMsgStartPayMode implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 50;
    }
}
