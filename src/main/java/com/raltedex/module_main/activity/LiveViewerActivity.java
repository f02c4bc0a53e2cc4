package com.raltedex.module_main.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.livesdk.tencent.play.TCPlaySDK;
import com.raltedex.module_main.model.RoomInfoResponse;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 观众直播间：播放房间的直播流
 */
public class LiveViewerActivity extends BaseActivity
{
    public static final String EXTRA_ROOM_ID = "extra_room_id";

    private TCPlaySDK mPlaySDK;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        TXCloudVideoView videoView = new TXCloudVideoView(this);
        layout.addView(videoView);
        final TextView textView = new TextView(this);
        final int roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        textView.setText("直播间 " + roomId);
        layout.addView(textView);
        setContentView(layout);
        mPlaySDK = new TCPlaySDK(this).init(videoView);
        new AppRequest("video", "room_info").put("room_id", roomId).post(new AppRequestCallback<RoomInfoResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    mPlaySDK.setUrl(getActModel().getPlay_url());
                    mPlaySDK.startPlay();
                } else
                {
                    textView.setText(getActModel().getError());
                }
            }
        });
    }

    public TCPlaySDK getPlaySDK()
    {
        return mPlaySDK;
    }

    @Override
    protected void onDestroy()
    {
        mPlaySDK.destroy();
        super.onDestroy();
    }
}
