package com.raltedex.module_live_pk.business;

import com.raltedex.live.module.log.RoomPKLogger;
import com.raltedex.module_live_pk.immsg.CustomMsgPKDuring;
import com.raltedex.module_live_pk.immsg.CustomMsgPKFinish;
import com.raltedex.module_live_pk.immsg.CustomMsgPKResult;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;
import com.sd.lib.log.FLogger;
import com.sd.lib.stream.FStream;

/**
 * 直播间对战的状态；状态变化通知给tag相同的PKStateCallback
 */
public class RoomPKBusiness
{
    public enum State
    {
        None,
        PK,
        Result
    }

    private final String mTag;
    private final PKStateCallback mPKStateCallback;
    private State mState = State.None;
    /**
     * 对手的用户id
     */
    protected String mPKUserId;

    public RoomPKBusiness(String tag)
    {
        mTag = tag;
        mPKStateCallback = newCallback(PKStateCallback.class);
    }

    protected final <T extends FStream> T newCallback(Class<T> clazz)
    {
        return new FStream.ProxyBuilder().setTag(mTag).build(clazz);
    }

    public State getState()
    {
        return mState;
    }

    protected void setState(State state)
    {
        if (mState != state)
        {
            FLogger.get(RoomPKLogger.class).info("state " + mState + " -> " + state);
            mState = state;
            mPKStateCallback.bsPKStateChanged(state);
        }
    }

    /**
     * 只处理当前对手发来的对战消息
     */
    public void onReceiveMsg(FIMMsg msg)
    {
        if (mPKUserId == null || !mPKUserId.equals(msg.getSender()))
        {
            return;
        }
        FIMMsgData data = msg.getData();
        if (data instanceof CustomMsgPKDuring)
        {
            setState(State.PK);
        } else if (data instanceof CustomMsgPKResult)
        {
            setState(State.Result);
        } else if (data instanceof CustomMsgPKFinish)
        {
            mPKUserId = null;
            setState(State.None);
        }
    }

    public interface PKStateCallback extends FStream
    {
        void bsPKStateChanged(State state);
    }
}
