/*
 * Specializes the mobile bind screen for accounts arriving from a third-party login. It reads the
 * provider tag, open id and token from the launching intent and sends them with the bind request.
 * When the server accepts the binding, the returned user goes to LoginStreamHandler to finish
 * logging in, the same final step LoginActivity uses.
 */
package com.raltedex.live.module.login.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.login.common.LoginInterface;
import com.raltedex.live.module.login.model.Settings_mobile_bindingResponse;
import com.raltedex.live.module.login.stream.LoginStreamHandler;
import com.sd.lib.utils.context.FToast;

public class LoginMobileBindActivity extends MobileBindActivity
{
    public static final String EXTRA_LOGIN_TYPE = "extra_login_type";
    public static final String EXTRA_OPEN_ID = "extra_open_id";
    public static final String EXTRA_ACCESS_TOKEN = "extra_access_token";

    private String mLoginType;
    private String mOpenid;
    private String mAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLoginType = getIntent().getStringExtra(EXTRA_LOGIN_TYPE);
        mOpenid = getIntent().getStringExtra(EXTRA_OPEN_ID);
        mAccessToken = getIntent().getStringExtra(EXTRA_ACCESS_TOKEN);

        // All three extras are required; if any is null or empty a toast is shown and the activity
        // finishes.
        if (TextUtils.isEmpty(mLoginType) || TextUtils.isEmpty(mOpenid) || TextUtils.isEmpty(mAccessToken))
        {
            FToast.show("参数为空");
            finish();
        }
    }

    @Override
    protected void requestMobileBind(String mobile, String code)
    {
        // Overrides the parent's bind request so the mobile number and code are sent together with
        // the stored third-party credentials; only an isOk() response completes the login.
        LoginInterface.requestLoginMobileBind(mobile, code, mLoginType, mOpenid, mAccessToken, new AppRequestCallback<Settings_mobile_bindingResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    UserModel user = getActModel().getUser_info();
                    LoginStreamHandler.DEFAULT.loginHandleLoginSuccess(getActivity(), user);
                }
            }
        });
    }
}
