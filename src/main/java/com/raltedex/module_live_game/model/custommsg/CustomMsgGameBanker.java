/*
 * Custom IM message data whose getType returns the fixed value 62.
 */
package com.raltedex.module_live_game.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgGameBanker implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 62;
    }
}
