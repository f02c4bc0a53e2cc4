/*
 * Custom IM message data whose getType returns the fixed value 61.
 */
package com.raltedex.module_live_game.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgStopGame implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 61;
    }
}
