package com.sd.lib.im.msg;

/**
 * Stub for the com.sd IM library (not served by any registry): one message of a C2C or group
 * conversation; the data is null when its type has no registered class.
 */
public class FIMMsg
{
    private final String mPeer;
    private final boolean mGroup;
    private final String mSender;
    private final boolean mSelf;
    private final int mDataType;
    private final FIMMsgData mData;

    public FIMMsg(String peer, boolean group, String sender, boolean self, int dataType, FIMMsgData data)
    {
        mPeer = peer;
        mGroup = group;
        mSender = sender;
        mSelf = self;
        mDataType = dataType;
        mData = data;
    }

    /**
     * The other user of a C2C conversation, or the group id.
     */
    public String getPeer()
    {
        return mPeer;
    }

    public boolean isGroup()
    {
        return mGroup;
    }

    public String getSender()
    {
        return mSender;
    }

    /**
     * True for a message this device sent.
     */
    public boolean isSelf()
    {
        return mSelf;
    }

    public int getDataType()
    {
        return mDataType;
    }

    public FIMMsgData getData()
    {
        return mData;
    }
}
