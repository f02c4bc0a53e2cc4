package com.raltedex.live.module.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.live.module.common.activity.BaseActivity;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.callback.FIMMsgCallback;
import com.sd.lib.im.callback.FIMResultCallback;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.utils.context.FToast;

/**
 * 与一个用户的私信：消息列表和文字发送
 */
public class PrivateChatActivity extends BaseActivity implements FIMMsgCallback
{
    private String mPeer;
    private LinearLayout mMsgLayout;
    private EditText et_content;
    private TextView tv_send;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mPeer = getIntent().getStringExtra("extra_user_id");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("私信 " + mPeer);
        layout.addView(title);
        mMsgLayout = new LinearLayout(this);
        mMsgLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mMsgLayout);
        et_content = new EditText(this);
        layout.addView(et_content);
        tv_send = new TextView(this);
        tv_send.setText("发送");
        tv_send.setOnClickListener(this);
        layout.addView(tv_send);
        setContentView(layout);

        for (FIMMsg msg : FIMManager.getInstance().getMsgs(mPeer))
        {
            addMsg(msg);
        }
        FIMManager.getInstance().addMsgCallback(this);
    }

    private void addMsg(FIMMsg msg)
    {
        if (msg.getData() instanceof CustomMsgPrivateText)
        {
            TextView textView = new TextView(this);
            textView.setText((msg.isSelf() ? "我" : msg.getSender()) + "：" + ((CustomMsgPrivateText) msg.getData()).text);
            mMsgLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == tv_send)
        {
            String text = et_content.getText().toString();
            if (TextUtils.isEmpty(text))
            {
                return;
            }
            CustomMsgPrivateText data = new CustomMsgPrivateText();
            data.text = text;
            FIMManager.getInstance().sendMsg(mPeer, false, data, new FIMResultCallback<FIMMsg>()
            {
                @Override
                public void onSuccess(FIMMsg result)
                {
                    et_content.setText("");
                    addMsg(result);
                }

                @Override
                public void onError(int code, String desc)
                {
                    FToast.show("发送失败：" + desc);
                }
            });
        }
    }

    @Override
    public void onReceiveMsg(FIMMsg msg)
    {
        if (!msg.isGroup() && mPeer.equals(msg.getPeer()))
        {
            addMsg(msg);
        }
    }

    @Override
    protected void onDestroy()
    {
        FIMManager.getInstance().removeMsgCallback(this);
        super.onDestroy();
    }
}
