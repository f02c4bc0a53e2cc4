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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stub for the com.sd IM library (not served by any registry): an in-process IM hub. Message
 * classes are registered by type; the logged-in user sends to a user or a joined group; the other
 * side (a server or a test) hands incoming messages to receiveMsg, whose data travels as JSON and
 * is read back through the class registered for its type, then goes to the callbacks. Each
 * conversation keeps its sent and received messages. Callbacks run on the main thread.
 */
public class FIMManager
{
    public static final int ERROR_NOT_LOGIN = -1;
    public static final int ERROR_NOT_IN_GROUP = -2;

    private static FIMManager sInstance;

    private final Gson mGson = new Gson();
    private final Map<Integer, Class<? extends FIMMsgData>> mDataClass = new HashMap<>();
    private final List<FIMMsgCallback> mMsgCallbacks = new ArrayList<>();
    private final Map<String, List<FIMMsg>> mConversations = new LinkedHashMap<>();
    private final Set<String> mGroups = new HashSet<>();
    private String mLoginUserId;

    public static synchronized FIMManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new FIMManager();
        }
        return sInstance;
    }

    public synchronized void registerMsgDataClass(Class<? extends FIMMsgData> clazz)
    {
        final int type;
        try
        {
            type = clazz.getDeclaredConstructor().newInstance().getType();
        } catch (Exception e)
        {
            throw new IllegalArgumentException("cannot create " + clazz, e);
        }
        final Class<?> old = mDataClass.put(type, clazz);
        if (old != null && old != clazz)
        {
            throw new IllegalArgumentException("type " + type + " of " + clazz + " already taken by " + old);
        }
    }

    /**
     * null logs out (and leaves every group).
     */
    public synchronized void setLoginUserId(String userId)
    {
        mLoginUserId = userId;
        if (userId == null)
        {
            mGroups.clear();
        }
    }

    public synchronized String getLoginUserId()
    {
        return mLoginUserId;
    }

    public synchronized void joinGroup(String groupId)
    {
        mGroups.add(groupId);
    }

    public synchronized void quitGroup(String groupId)
    {
        mGroups.remove(groupId);
    }

    public synchronized void addMsgCallback(FIMMsgCallback callback)
    {
        if (!mMsgCallbacks.contains(callback))
        {
            mMsgCallbacks.add(callback);
        }
    }

    public synchronized void removeMsgCallback(FIMMsgCallback callback)
    {
        mMsgCallbacks.remove(callback);
    }

    public FIMMsg sendMsg(String peer, boolean group, FIMMsgData data, final FIMResultCallback<FIMMsg> callback)
    {
        final FIMMsg msg;
        final int error;
        synchronized (this)
        {
            msg = new FIMMsg(peer, group, mLoginUserId, true, data.getType(), data);
            error = mLoginUserId == null ? ERROR_NOT_LOGIN : (group && !mGroups.contains(peer) ? ERROR_NOT_IN_GROUP : 0);
            if (error == 0)
            {
                addToConversation(msg);
            }
        }
        if (callback != null)
        {
            runOnMain(() ->
            {
                if (error == 0)
                {
                    callback.onSuccess(msg);
                } else
                {
                    callback.onError(error, error == ERROR_NOT_LOGIN ? "not login" : "not in group");
                }
            });
        }
        return msg;
    }

    /**
     * An incoming message from sender, in the C2C conversation with the sender (group false) or in
     * group peer; returns null (dropped) for a group not joined.
     */
    public FIMMsg receiveMsg(String peer, boolean group, String sender, FIMMsgData data)
    {
        return receiveMsg(peer, group, sender, data.getType(), mGson.toJson(data));
    }

    public FIMMsg receiveMsg(String peer, boolean group, String sender, int type, String json)
    {
        final FIMMsg msg;
        final List<FIMMsgCallback> callbacks;
        synchronized (this)
        {
            if (group && !mGroups.contains(peer))
            {
                return null;
            }
            final Class<? extends FIMMsgData> clazz = mDataClass.get(type);
            msg = new FIMMsg(group ? peer : sender, group, sender, false, type, clazz == null ? null : mGson.fromJson(json, clazz));
            addToConversation(msg);
            callbacks = new ArrayList<>(mMsgCallbacks);
        }
        runOnMain(() ->
        {
            for (FIMMsgCallback item : callbacks)
            {
                item.onReceiveMsg(msg);
            }
        });
        return msg;
    }

    /**
     * The C2C peers, the latest conversation first.
     */
    public synchronized List<String> getC2CPeers()
    {
        final List<String> list = new ArrayList<>();
        for (Map.Entry<String, List<FIMMsg>> item : mConversations.entrySet())
        {
            if (!item.getValue().get(0).isGroup())
            {
                list.add(0, item.getKey());
            }
        }
        return list;
    }

    /**
     * The messages of a conversation (user or group id), oldest first.
     */
    public synchronized List<FIMMsg> getMsgs(String peer)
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
