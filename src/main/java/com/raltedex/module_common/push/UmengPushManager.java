/*
 * Registers the device with Umeng push. Both outcomes are only logged at info level through the
 * AppLogger logger. Nothing retries a failed registration, and the device token is written only to
 * the log.
 */
package com.raltedex.module_common.push;

import android.content.Context;

import com.raltedex.live.module.log.AppLogger;
import com.sd.lib.log.FLogger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UmengPushManager
{
    public static void init(Context context)
    {
        // Registration is asynchronous, so init returns before either callback runs.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback()
        {
            @Override
            public void onSuccess(String deviceToken)
            {
                FLogger.get(AppLogger.class).info("umeng push register onSuccess:" + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc)
            {
                FLogger.get(AppLogger.class).info("umeng push register onFailure:" + errCode + " " + errDesc);
            }
        });
    }
}
