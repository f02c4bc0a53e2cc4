/*
 * IM payload that refuses a PK invitation and can carry a text message; the empty constructor
 * leaves the message null.
 */
package com.raltedex.module_live_pk.immsg;

import com.sd.lib.im.msg.FIMMsgData;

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
