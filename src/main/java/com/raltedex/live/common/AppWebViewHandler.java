/*
 * Per-WebView setup run through FWebViewManager: it enables JavaScript and exposes an object named
 * App to page scripts. Its logout method posts an EJsLogout event, so page code calling
 * App.logout() reaches whatever subscribes to that event.
 */
package com.raltedex.live.common;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.raltedex.module_common.event.EJsLogout;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.webview.FWebViewManager;

public class AppWebViewHandler implements FWebViewManager.WebViewHandler
{
    @Override
    public void onInitWebView(WebView webView)
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AppJsHandler(), "App");
    }

    public static class AppJsHandler
    {
        @JavascriptInterface
        public void logout()
        {
            // JavascriptInterface methods run on a WebView background thread, not the UI thread,
            // so only the event is posted here.
            FEventBus.getDefault().post(new EJsLogout());
        }
    }
}
