package com.raltedex.module_common.push;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UmengPushManager
{
    public static void init(Context context)
    {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback()
        {
            @Override
            public void onSuccess(String deviceToken)
            {
            }

            @Override
            public void onFailure(String s, String s1)
            {
            }
        });
    }
}
