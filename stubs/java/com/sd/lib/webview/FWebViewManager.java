package com.sd.lib.webview;

import android.webkit.WebView;

/** Stub for the com.sd webview library: the app-wide handler that sets up each web view given to initWebView. */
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
