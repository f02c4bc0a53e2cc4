/*
 * Custom IM message data whose getType returns the fixed value 50.
 */
package com.raltedex.module_live_pay.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgStartPayMode implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 50;
    }
}
