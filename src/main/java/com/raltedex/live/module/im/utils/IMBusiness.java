/*
 * Logout clears the IM login user id by setting it to null.
 */
package com.raltedex.live.module.im.utils;

import com.sd.lib.im.FIMManager;

public class IMBusiness
{
    public static void logout()
    {
        FIMManager.getInstance().setLoginUserId(null);
    }
}
