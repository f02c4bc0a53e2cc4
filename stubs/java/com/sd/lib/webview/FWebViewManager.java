package com.sd.lib.webview;

import android.webkit.WebView;

/** Stub for com.sd webview: the app-wide handler that sets up web views. */
public class FWebViewManager
{
    private static final FWebViewManager INSTANCE = new FWebViewManager();

    private WebViewHandler mWebViewHandler;

    public static FWebViewManager getInstance()
    {
        return INSTANCE;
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
