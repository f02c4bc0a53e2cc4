package com.raltedex.module_live.business;

import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.livesdk.tencent.push.TCPushSDK;
import com.sd.lib.stream.FStream;

/**
 * 主播端直播间：退出时结束服务端的直播和推流，通知tag相同的CreatorQuitRoomCallback
 */
public class RoomCreatorBusiness
{
    private final String mRoomId;
    private final CreatorQuitRoomCallback mCreatorQuitRoomCallback;

    public RoomCreatorBusiness(String tag, String roomId)
    {
        mRoomId = roomId;
        mCreatorQuitRoomCallback = new FStream.ProxyBuilder().setTag(tag).build(CreatorQuitRoomCallback.class);
    }

    public void quitRoom()
    {
        new AppRequest("video", "end_video").put("room_id", mRoomId).post(null);
        TCPushSDK.getInstance().destroy();
        mCreatorQuitRoomCallback.bsCreatorQuitRoom(true);
    }

    public interface CreatorQuitRoomCallback extends FStream
    {
        void bsCreatorQuitRoom(boolean isDestroyRoom);
    }
}
