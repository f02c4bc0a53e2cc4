/*
 * Fills in the submit step with a mobile login request (login/do_login). On an ok response it
 * reports the login tips first and then passes the returned user to the login-success handler.
 */
package com.raltedex.live.module.login.activity;

import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.login.common.LoginInterface;
import com.raltedex.live.module.login.model.Login_commonResponse;
import com.raltedex.live.module.login.stream.LoginStreamHandler;

public class MobileRegisterActivity extends MobileBindActivity
{
    @Override
    protected void requestMobileBind(String mobile, String code)
    {
        LoginInterface.requestLoginMobile(mobile, code, new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onSuccess()
            {
                Login_commonResponse response = getActModel();
                if (response.isOk())
                {
                    // first_login is compared with 1, so 1 gives true and any other value,
                    // including 0, gives false. Tips are handled before loginHandleLoginSuccess
                    // runs.
                    LoginStreamHandler.DEFAULT.loginHandleLoginTips(response.getFirst_login() == 1, response.getNew_level());
                    LoginStreamHandler.DEFAULT.loginHandleLoginSuccess(getActivity(), response.getUser_info());
                }
            }
        });
    }
}
