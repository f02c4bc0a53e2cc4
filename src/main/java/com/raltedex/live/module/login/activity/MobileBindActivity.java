/*
 * An abstract screen for entering a mobile number and a verification code. The send-code button
 * asks the server to send a code to the typed number. The submit button passes the number and code
 * to requestMobileBind, which each subclass implements. Both buttons reach the same onClick
 * handler.
 */
package com.raltedex.live.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.live.module.login.R;
import com.raltedex.live.module.login.common.LoginInterface;
import com.sd.lib.utils.context.FToast;

public abstract class MobileBindActivity extends BaseActivity
{
    private EditText et_mobile;
    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act_mobile);
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        // setOnClickListener(this) compiles only because BaseActivity implements
        // View.OnClickListener, so both buttons go to onClick below.
        findViewById(R.id.tv_send_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // The mobile text is read once for both branches, so each request uses the field's text as
        // it is at the moment of the click.
        String mobile = et_mobile.getText().toString();
        if (v.getId() == R.id.tv_send_code)
        {
            LoginInterface.requestSendMobileVerify(mobile, new AppRequestCallback<BaseResponse>()
            {
                @Override
                public void onSuccess()
                {
                    // The toast shows only when the response reports ok; a failed response gives
                    // no feedback here.
                    if (getActModel().isOk())
                    {
                        FToast.show("验证码已发送");
                    }
                }
            });
        } else if (v.getId() == R.id.tv_submit)
        {
            requestMobileBind(mobile, et_code.getText().toString());
        }
    }

    /**
     * Subclasses choose which request receives the mobile number and code; this class only
     * collects them.
     */
    protected abstract void requestMobileBind(String mobile, String code);
}
