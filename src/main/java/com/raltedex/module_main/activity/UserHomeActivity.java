package com.raltedex.module_main.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_main.model.UserHomeResponse;

/**
 * 用户主页：服务器返回的用户信息
 */
public class UserHomeActivity extends BaseActivity
{
    public static final String EXTRA_USER_ID = "extra_user_id";

    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(mLayout);
        new AppRequest("user", "user_home").put("to_user_id", getIntent().getStringExtra(EXTRA_USER_ID)).post(new AppRequestCallback<UserHomeResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    addText(getActModel().getUser().getNick_name());
                    addText("ID:" + getActModel().getUser().getUser_id());
                }
            }
        });
    }

    private void addText(String text)
    {
        TextView textView = new TextView(this);
        textView.setText(text);
        mLayout.addView(textView);
    }
}
