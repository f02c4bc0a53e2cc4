/*
 * Keeps the one current UserModel in the FCache disk object cache, keyed by its class. Saving
 * replaces the stored user, and delete removes it.
 */
package com.raltedex.module_common.dao;

import com.raltedex.live.module.common.model.UserModel;
import com.sd.lib.cache.FCache;

public class UserModelDao
{
    public static void insertOrUpdate(UserModel model)
    {
        FCache.disk().cacheObject().put(model);
    }

    public static UserModel query()
    {
        return FCache.disk().cacheObject().get(UserModel.class);
    }

    public static void delete()
    {
        FCache.disk().cacheObject().remove(UserModel.class);
    }

    public static String getUserId()
    {
        UserModel user = query();
        // Returns an empty string when no user is cached, so callers never receive null here.
        return user == null ? "" : user.getUser_id();
    }
}
