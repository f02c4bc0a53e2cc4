package com.raltedex.module_live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.livesdk.tencent.push.TCPushSDK;
import com.raltedex.module_live.business.RoomCreatorBusiness;
import com.raltedex.module_live_pk.appview.RoomCreatorPKControlView;
import com.raltedex.module_live_pk.business.RoomCreatorPKBusiness;
import com.sd.lib.stream.FStreamManager;

/**
 * 主播直播间：推流预览（view_video）和对战
 */
public class LiveCreatorActivity extends BaseActivity implements TCPushSDK.PushErrorCallback
{
    public static final String EXTRA_ROOM_ID = "extra_room_id";
    public static final String EXTRA_PUSH_URL = "extra_push_url";

    private RoomCreatorPKControlView view_pk;
    private TextView tv_push_state;
    private RoomCreatorBusiness mBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live_creator);
        view_pk = findViewById(R.id.view_pk);
        tv_push_state = findViewById(R.id.tv_push_state);
        findViewById(R.id.btn_pk).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        mBusiness = new RoomCreatorBusiness(view_pk.getStreamTagActivity(), getIntent().getStringExtra(EXTRA_ROOM_ID));
        FStreamManager.getInstance().bindStream(this, this);
        TCPushSDK.getInstance().init(findViewById(R.id.view_video));
        TCPushSDK.getInstance().startPush(getIntent().getStringExtra(EXTRA_PUSH_URL));
    }

    @Override
    public void onPushError(int code, String msg)
    {
        tv_push_state.setText("推流失败：" + msg);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_pk)
        {
            RoomCreatorPKBusiness.requestPKTime(view_pk.getStreamTagActivity());
        } else
        {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed()
    {
        mBusiness.quitRoom();
        finish();
    }
}
