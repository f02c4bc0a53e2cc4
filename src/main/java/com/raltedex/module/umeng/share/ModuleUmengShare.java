/*
 * init calls UMShareAPI.get only for its side effect and discards the returned instance.
 */
package com.raltedex.module.umeng.share;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

public class ModuleUmengShare
{
    public static void init(Context context)
    {
        UMShareAPI.get(context);
    }
}
