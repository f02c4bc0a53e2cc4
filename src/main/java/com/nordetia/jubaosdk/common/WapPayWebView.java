/*
 * WebView for a mobile-web payment page, with JavaScript and DOM storage enabled. Links starting
 * with http load inside the view. Any other scheme is handed to the system as an ACTION_VIEW
 * intent. When that intent starts, the query listener gets the order and channel stored by
 * loadPayUrl. Both listeners must be set before a page loads, because the client calls them
 * directly.
 */
package com.nordetia.jubaosdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.shell.PayOrder;
import com.nordetia.jubaosdk.util.Logger;

public class WapPayWebView extends WebView {
    public interface OnQueryOrderListener {
        void onOrderReady(PayOrder payOrder, AvailableChannelResponse.SDKChannel channel);
    }

    public interface OnPageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    private OnQueryOrderListener queryOrderListener;
    private OnPageFinishedListener pageFinishedListener;
    private PayOrder payOrder;
    private AvailableChannelResponse.SDKChannel channel;

    @SuppressLint("SetJavaScriptEnabled")
    public WapPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix also matches https, so both stay in the WebView; returning
                // false lets it load them normally.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    // The external app is opened first. If no activity handles the scheme,
                    // startActivity throws and the listener is skipped. In either case, returning
                    // true keeps the WebView from loading the URL itself.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    queryOrderListener.onOrderReady(payOrder, channel);
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinishedListener.onPageFinished(view, url);
            }
        });
    }

    public void setOnQueryOrderListener(OnQueryOrderListener listener) {
        this.queryOrderListener = listener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    /**
     * The order and channel are stored before loading, since a redirect to an app scheme during
     * this load reads them.
     */
    public void loadPayUrl(String payUrl, PayOrder payOrder, AvailableChannelResponse.SDKChannel channel) {
        this.payOrder = payOrder;
        this.channel = channel;
        loadUrl(payUrl);
    }
}
