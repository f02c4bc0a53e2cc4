package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 被邀请方同意对战
 */
public class CustomMsgAcceptPK implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 82;
    }
}
