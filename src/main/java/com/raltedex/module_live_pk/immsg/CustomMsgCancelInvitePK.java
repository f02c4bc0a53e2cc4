/*
 * IM payload that withdraws a PK invitation, identified only by its type code.
 */
package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgCancelInvitePK implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 81;
    }
}
