/*
 * Reply to the room_info request; LiveViewerActivity reads play_url from it to start playback.
 */
package com.raltedex.module_main.model;

import com.raltedex.live.module.http.model.BaseResponse;

public class RoomInfoResponse extends BaseResponse
{
    private String user_id;
    private String play_url;

    public String getUser_id()
    {
        return user_id;
    }

    public String getPlay_url()
    {
        return play_url;
    }
}
