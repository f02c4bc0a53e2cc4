/*
 * Screen that fills itself with a WebView and opens the URL from EXTRA_URL. FWebViewManager
 * initializes the view before loadUrl, so its setup applies before the first page loads.
 */
package com.raltedex.live.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.sd.lib.webview.FWebViewManager;

public class LiveWebViewActivity extends BaseActivity
{
    public static final String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        FWebViewManager.getInstance().initWebView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
