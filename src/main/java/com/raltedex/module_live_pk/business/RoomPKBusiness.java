/*
 * Tracks one room's PK stage and reports each change to listeners. Incoming IM messages move the
 * state, but only messages sent by mPKUserId count, and subclasses set that id. A Finish message
 * clears the id before setting None, so later messages are ignored until the id is set again.
 */
package com.raltedex.module_live_pk.business;

import com.raltedex.module_live_pk.immsg.*;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;
import com.sd.lib.stream.FStream;

public class RoomPKBusiness
{
    public enum State
    {
        None,
        PK,
        Result
    }

    private final String mTag;
    private State mState = State.None;
    protected String mPKUserId;

    public RoomPKBusiness(String tag)
    {
        mTag = tag;
    }

    /**
     * Builds an FStream proxy for the given callback interface, tagged with this instance's tag,
     * so a call on it goes out to the listeners registered under that tag.
     */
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
        // Listeners hear only real transitions: setting PK twice in a row notifies once.
        if (mState != state)
        {
            mState = state;
            newCallback(PKStateCallback.class).bsPKStateChanged(state);
        }
    }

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
