package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * 被邀请方拒绝对战（拒绝的说明）
 */
public class CustomMsgRejectPK implements FIMMsgData
{
    private String message;

    public CustomMsgRejectPK()
    {
    }

    public CustomMsgRejectPK(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public int getType()
    {
        return 83;
    }
}
