/*
 * Data holder for joining a live room: a room id, a creator id and an image URL. Only the room id
 * has a getter here, so the other two are write-only from outside.
 */
package com.raltedex.live.module.common.model;

public class JoinLiveData
{
    private int roomId;
    private String creatorId;
    private String loadingVideoImageUrl;

    public int getRoomId()
    {
        return roomId;
    }

    public void setRoomId(int roomId)
    {
        this.roomId = roomId;
    }

    public void setCreatorId(String creatorId)
    {
        this.creatorId = creatorId;
    }

    public void setLoadingVideoImageUrl(String loadingVideoImageUrl)
    {
        this.loadingVideoImageUrl = loadingVideoImageUrl;
    }
}
