package com.raltedex.module_common.dao;

import com.raltedex.live.module.common.model.UserModel;
import com.sd.lib.cache.FCache;

/**
 * The logged-in user, kept in the disk object cache.
 */
public class UserModelDao
{
    public static boolean insertOrUpdate(UserModel model)
    {
        return FCache.disk().cacheObject().put(model);
    }

    public static UserModel query()
    {
        return FCache.disk().cacheObject().get(UserModel.class);
    }

    public static void delete()
    {
        FCache.disk().cacheObject().remove(UserModel.class);
    }

    /**
     * The logged-in user's id, "" when nobody is logged in.
     */
    public static String getUserId()
    {
        UserModel user = query();
        return user == null ? "" : user.getUser_id();
    }
}
