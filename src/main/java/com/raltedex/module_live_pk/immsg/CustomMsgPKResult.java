/*
 * IM payload that moves RoomPKBusiness into its Result state.
 */
package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgPKResult implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 85;
    }
}
