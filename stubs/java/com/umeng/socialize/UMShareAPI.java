package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng share's UMShareAPI (third-party sign-in): a sign-in answers, on the main thread,
 * an authorised account made from the platform and this device (same openid/uid for both; a new
 * access token each time).
 */
public class UMShareAPI
{
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private final Context mContext;

    private UMShareAPI(Context context)
    {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener)
    {
        listener.onStart(platform);
        String device = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null)
        {
            device = Build.FINGERPRINT;
        }
        String id = UUID.nameUUIDFromBytes((platform + ":" + device).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform)
    {
        String pkg = platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm" : "com.tencent.mobileqq";
        try
        {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
