/*
 * Immutable holder for one chat peer id, handed to conversation row listeners.
 */
package com.raltedex.live.model;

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
