package com.raltedex.live.module.http;

import android.content.Context;

import com.raltedex.live.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
                private final List<Cookie> mCookies = new ArrayList<>();

                @Override
                public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies)
                {
                    for (Cookie cookie : cookies)
                    {
                        Iterator<Cookie> it = mCookies.iterator();
                        while (it.hasNext())
                        {
                            if (it.next().name().equals(cookie.name()))
                            {
                                it.remove();
                            }
                        }
                        mCookies.add(cookie);
                    }
                }

                @Override
                public synchronized List<Cookie> loadForRequest(HttpUrl url)
                {
                    List<Cookie> list = new ArrayList<>();
                    for (Cookie cookie : mCookies)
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
