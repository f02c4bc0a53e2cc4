package com.raltedex.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raltedex.live.R;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_live.activity.LiveCreatorActivity;
import com.raltedex.module_live.model.Video_add_videoResponse;
import com.sd.lib.dialoger.FDialoger;

/**
 * 创建直播：服务端创建房间后进入主播直播间
 */
public class LiveCreateDialog extends FDialoger implements View.OnClickListener
{
    private final Activity mActivity;
    private final EditText et_title;

    public LiveCreateDialog(Activity activity)
    {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.dialog_live_create);
        et_title = findViewById(R.id.et_title);
        findViewById(R.id.btn_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        new AppRequest("video", "add_video").put("title", et_title.getText()).post(new AppRequestCallback<Video_add_videoResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    Intent intent = new Intent(mActivity, LiveCreatorActivity.class);
                    intent.putExtra(LiveCreatorActivity.EXTRA_ROOM_ID, getActModel().getRoom_id());
                    intent.putExtra(LiveCreatorActivity.EXTRA_PUSH_URL, getActModel().getPush_rtmp());
                    mActivity.startActivity(intent);
                    dismiss();
                }
            }
        });
    }
}
