/*
 * Shop purchase message data that reports the fixed message type 41.
 */
package com.raltedex.shop.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgShopBuySuc implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 41;
    }
}
