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
 * an authorised account made from the platform and this device (same platform and device, same
 * openid/uid; a new access token each time).
 */
public class UMShareAPI
{
    public static final int ACTION_AUTHORIZE = 0;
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

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener)
    {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener)
    {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener)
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
        if (action == ACTION_GET_PROFILE)
        {
            data.put("name", platform.name().toLowerCase() + "_" + id.substring(0, 6));
            data.put("gender", "男");
            data.put("iconurl", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onComplete(platform, action, data);
            }
        });
    }

    /**
     * Whether the platform's app is installed on this device (sign-in goes through it).
     */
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
