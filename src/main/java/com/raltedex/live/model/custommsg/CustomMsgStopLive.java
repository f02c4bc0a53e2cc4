/*
 * Field-less message payload identified only by type code 18.
 */
package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgStopLive implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 18;
    }
}
