package com.raltedex.shop.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 商品推送
 */
public class CustomMsgShopPush implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 40;
    }
}
