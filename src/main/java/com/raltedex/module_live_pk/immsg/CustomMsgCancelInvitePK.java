package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 邀请方取消对战邀请
 */
public class CustomMsgCancelInvitePK implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 81;
    }
}
