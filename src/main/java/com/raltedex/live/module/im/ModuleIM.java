/*
 * Restores the IM login user from the stored user model at startup. When no user is stored, the IM
 * login id is left unchanged. The context parameter is not used.
 */
package com.raltedex.live.module.im;

import android.content.Context;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.module_common.dao.UserModelDao;
import com.sd.lib.im.FIMManager;

public class ModuleIM
{
    public static void init(Context context)
    {
        UserModel user = UserModelDao.query();
        if (user != null)
        {
            FIMManager.getInstance().setLoginUserId(user.getUser_id());
        }
    }
}
