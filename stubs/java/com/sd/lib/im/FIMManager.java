package com.sd.lib.im;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sd.lib.im.callback.FIMMsgCallback;
import com.sd.lib.im.callback.FIMResultCallback;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stub for com.sd IM: an in-process hub; the user sends, a server or test hands incoming JSON to receiveMsg; callbacks on the main thread. */
public class FIMManager
{
    private static final FIMManager INSTANCE = new FIMManager();

    private final Gson mGson = new Gson();
    private final Map<Integer, Class<? extends FIMMsgData>> mDataClass = new HashMap<>();
    private final List<FIMMsgCallback> mMsgCallbacks = new ArrayList<>();
    private final Map<String, List<FIMMsg>> mConversations = new LinkedHashMap<>();
    private String mLoginUserId;

    public static FIMManager getInstance()
    {
        return INSTANCE;
    }

    public void registerMsgDataClass(Class<? extends FIMMsgData> clazz)
    {
        try
        {
            mDataClass.put(clazz.getDeclaredConstructor().newInstance().getType(), clazz);
        } catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public void setLoginUserId(String userId)
    {
        mLoginUserId = userId;
    }

    public String getLoginUserId()
    {
        return mLoginUserId;
    }

    public void addMsgCallback(FIMMsgCallback callback)
    {
        if (!mMsgCallbacks.contains(callback))
        {
            mMsgCallbacks.add(callback);
        }
    }

    public void removeMsgCallback(FIMMsgCallback callback)
    {
        mMsgCallbacks.remove(callback);
    }

    public FIMMsg sendMsg(String peer, boolean group, FIMMsgData data, FIMResultCallback<FIMMsg> callback)
    {
        final FIMMsg msg = new FIMMsg(peer, group, mLoginUserId, true, data);
        runOnMain(() ->
        {
            if (msg.getSender() != null)
            {
                addToConversation(msg);
            }
            if (callback != null && msg.getSender() != null)
            {
                callback.onSuccess(msg);
            } else if (callback != null)
            {
                callback.onError(-1, "not login");
            }
        });
        return msg;
    }

    public FIMMsg receiveMsg(String peer, boolean group, String sender, FIMMsgData data)
    {
        return receiveMsg(peer, group, sender, data.getType(), mGson.toJson(data));
    }

    public FIMMsg receiveMsg(String peer, boolean group, String sender, int type, String json)
    {
        final Class<? extends FIMMsgData> clazz = mDataClass.get(type);
        final FIMMsg msg = new FIMMsg(group ? peer : sender, group, sender, false, clazz == null ? null : mGson.fromJson(json, clazz));
        runOnMain(() ->
        {
            addToConversation(msg);
            new ArrayList<>(mMsgCallbacks).forEach(item -> item.onReceiveMsg(msg));
        });
        return msg;
    }

    public List<String> getC2CPeers()
    {
        final List<String> list = new ArrayList<>();
        mConversations.forEach((peer, msgs) ->
        {
            if (!msgs.get(0).isGroup())
            {
                list.add(0, peer);
            }
        });
        return list;
    }

    public List<FIMMsg> getMsgs(String peer)
    {
        return new ArrayList<>(mConversations.getOrDefault(peer, new ArrayList<>()));
    }

    private void addToConversation(FIMMsg msg)
    {
        final List<FIMMsg> list = mConversations.getOrDefault(msg.getPeer(), new ArrayList<>());
        mConversations.remove(msg.getPeer());
        list.add(msg);
        mConversations.put(msg.getPeer(), list);
    }

    private static void runOnMain(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        } else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
