package com.raltedex.live.module.im.utils;

import com.sd.lib.im.FIMManager;

public class IMBusiness
{
    /**
     * 退出IM登录
     */
    public static void logout()
    {
        FIMManager.getInstance().setLoginUserId(null);
    }
}
