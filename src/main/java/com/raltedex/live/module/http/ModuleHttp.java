/*
 * Holds process-wide HTTP state: the API URL from resources and one shared OkHttpClient. That
 * client keeps cookies in private SharedPreferences, so they persist across app restarts. init
 * must run before AppRequest.post, which reads both getters; until then they return null.
 */
package com.raltedex.live.module.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltedex.live.R;

import java.util.List;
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
        // The URL is reread on every init call, but the client below is built only once.
        sApiUrl = context.getString(R.string.api_url);
        if (sClient == null)
        {
            SharedPreferences store = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
            sClient = new OkHttpClient.Builder().cookieJar(new CookieJar()
            {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
                {
                    // Each cookie is stored under its name alone, so a later cookie with the same
                    // name replaces the earlier one, even when it comes from another host or path.
                    cookies.forEach(cookie -> store.edit().putString(cookie.name(), cookie.toString()).apply());
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url)
                {
                    // Every stored string is parsed against the request URL. Values that fail to
                    // parse, or that Cookie.matches rejects for this URL by domain, path or secure
                    // flag, are dropped.
                    return store.getAll().values().stream().map(value -> Cookie.parse(url, (String) value)).filter(cookie -> cookie != null && cookie.matches(url)).collect(Collectors.toList());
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
