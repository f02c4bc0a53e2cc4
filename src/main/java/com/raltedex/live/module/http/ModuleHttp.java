package com.raltedex.live.module.http;

import android.content.Context;

import com.raltedex.live.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class ModuleHttp
{
    private static String sApiUrl;
    private static OkHttpClient sClient;

    public static synchronized void init(Context context)
    {
        sApiUrl = context.getString(R.string.api_url);
        if (sClient == null)
        {
            sClient = new OkHttpClient.Builder().cookieJar(new CookieJar()
            {
                private final Map<String, Cookie> mCookies = new ConcurrentHashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
                {
                    cookies.forEach(cookie -> mCookies.put(cookie.name(), cookie));
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url)
                {
                    return mCookies.values().stream().filter(cookie -> cookie.matches(url)).collect(Collectors.toList());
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
        return sApiUrl;
    }
}
