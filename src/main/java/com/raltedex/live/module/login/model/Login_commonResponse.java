/*
 * A read-only response from the login endpoints: the user and three int flags. It has no setters,
 * so the values come only from how the response object is populated.
 */
package com.raltedex.live.module.login.model;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.model.BaseResponse;

public class Login_commonResponse extends BaseResponse
{
    private UserModel user_info;
    private int need_bind_mobile;
    /**
     * MobileRegisterActivity treats only the value 1 as a first login.
     */
    private int first_login;
    private int new_level;

    public UserModel getUser_info()
    {
        return user_info;
    }

    public int getNeed_bind_mobile()
    {
        return need_bind_mobile;
    }

    public int getFirst_login()
    {
        return first_login;
    }

    public int getNew_level()
    {
        return new_level;
    }
}
