package com.raltedex.live.model;

/**
 * 私信会话列表的一项
 */
public class LiveConversationListModel
{
    private final String peer;

    public LiveConversationListModel(String peer)
    {
        this.peer = peer;
    }

    public String getPeer()
    {
        return peer;
    }
}
