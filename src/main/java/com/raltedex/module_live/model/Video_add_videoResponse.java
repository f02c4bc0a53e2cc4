/*
 * The response to creating a video room: the new room id and the RTMP push address, both as
 * strings.
 */
package com.raltedex.module_live.model;

import com.raltedex.live.module.http.model.BaseResponse;

public class Video_add_videoResponse extends BaseResponse
{
    private String room_id;
    private String push_rtmp;

    public String getRoom_id()
    {
        return room_id;
    }

    public String getPush_rtmp()
    {
        return push_rtmp;
    }
}
