package com.sd.lib.webview;

import android.webkit.WebView;

/**
 * Stub for the com.sd webview library (not served by any registry): the app-wide handler that
 * sets up every web view passed to initWebView.
 */
public class FWebViewManager
{
    private static FWebViewManager sInstance;

    private WebViewHandler mWebViewHandler;

    public static synchronized FWebViewManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new FWebViewManager();
        }
        return sInstance;
    }

    public void setWebViewHandler(WebViewHandler handler)
    {
        mWebViewHandler = handler;
    }

    public void initWebView(WebView webView)
    {
        if (mWebViewHandler != null)
        {
            mWebViewHandler.onInitWebView(webView);
        }
    }

    public interface WebViewHandler
    {
        void onInitWebView(WebView webView);
    }
}
