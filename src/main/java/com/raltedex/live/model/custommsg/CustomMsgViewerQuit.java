/*
 * Message payload with no fields, identified by getType returning 7.
 */
package com.raltedex.live.model.custommsg;

import com.sd.lib.im.msg.FIMMsgData;

public class CustomMsgViewerQuit implements FIMMsgData
{
    @Override
    public int getType()
    {
        return 7;
    }
}
