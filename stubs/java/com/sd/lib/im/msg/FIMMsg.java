package com.sd.lib.im.msg;

/** Stub for com.sd IM: a C2C or group message; data null for an unregistered type. */
public class FIMMsg
{
    private final String mPeer;
    private final boolean mGroup;
    private final String mSender;
    private final boolean mSelf;
    private final FIMMsgData mData;

    public FIMMsg(String peer, boolean group, String sender, boolean self, FIMMsgData data)
    {
        mPeer = peer;
        mGroup = group;
        mSender = sender;
        mSelf = self;
        mData = data;
    }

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

    public boolean isSelf()
    {
        return mSelf;
    }

    public FIMMsgData getData()
    {
        return mData;
    }
}
