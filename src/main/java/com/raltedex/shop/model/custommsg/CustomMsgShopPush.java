/*
 * Shop push message data that reports the fixed message type 40.
 */
package com.raltedex.shop.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgShopPush implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 40;
    }
}
