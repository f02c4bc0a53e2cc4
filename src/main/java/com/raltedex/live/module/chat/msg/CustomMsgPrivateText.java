package com.raltedex.live.module.chat.msg;

import com.sd.lib.im.msg.FIMMsgData;

/**
 * Type code 30 marks a private text payload, distinct from 31 to 33.
 */
public class CustomMsgPrivateText implements FIMMsgData
{
    /**
     * The message text. It may be null, because nothing here sets it.
     */
    public String text;

    @Override
    public int getType()
    {
        return 30;
    }
}
