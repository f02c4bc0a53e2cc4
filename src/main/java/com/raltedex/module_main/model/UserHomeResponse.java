/*
 * Reply to the user_home request, carrying the viewed user whose nickname and ID UserHomeActivity
 * shows.
 */
package com.raltedex.module_main.model;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.model.BaseResponse;

public class UserHomeResponse extends BaseResponse
{
    private UserModel user;

    public UserModel getUser()
    {
        return user;
    }
}
