/*
 * A read-only response for the mobile-binding request that carries only the bound user's
 * UserModel.
 */
package com.raltedex.live.module.login.model;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.model.BaseResponse;

public class Settings_mobile_bindingResponse extends BaseResponse
{
    private UserModel user_info;

    public UserModel getUser_info()
    {
        return user_info;
    }
}
