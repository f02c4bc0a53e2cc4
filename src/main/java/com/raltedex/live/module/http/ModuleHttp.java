package com.raltedex.live.module.http;

import android.content.Context;

import com.raltedex.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP module: one OkHttp client (keeping the server's session cookie) and the API URL from
 * the string resource api_url.
 */
public class ModuleHttp
{
    private static Context sContext;
    private static OkHttpClient sClient;

    public static synchronized void init(Context context)
    {
        sContext = context.getApplicationContext();
        if (sClient == null)
        {
            sClient = new OkHttpClient.Builder().cookieJar(new CookieJar()
            {
                private final Map<String, Cookie> mCookies = new ConcurrentHashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
                {
                    for (Cookie cookie : cookies)
                    {
                        mCookies.put(cookie.name(), cookie);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url)
                {
                    List<Cookie> list = new ArrayList<>();
                    for (Cookie cookie : mCookies.values())
                    {
                        if (cookie.matches(url))
                        {
                            list.add(cookie);
                        }
                    }
                    return list;
                }
            }).build();
        }
    }

    public static OkHttpClient getClient()
    {
        return sClient;
    }

    public static String getApiUrl()
    {
        return sContext.getString(R.string.api_url);
    }
}
