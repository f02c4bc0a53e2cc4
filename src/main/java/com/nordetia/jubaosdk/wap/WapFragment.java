/*
 * Shows the pay page in a WapPayWebView, with a spinning loader that hides when a page finishes
 * loading, and exposes a WapJsBridge to the page under the name fwExtention. Order data arrives as
 * fragment arguments and is loaded in onInit. The web view's order callback, the bridge's share
 * callback and onStop each hand the order and channel to the presenter to start a query. Back
 * presses step through web history when the channel allows it, and a long press on an image offers
 * to save it.
 */
package com.nordetia.jubaosdk.wap;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.nordetia.jubaosdk.util.DialogUtil;
import com.nordetia.jubaosdk.util.ResourceUtil;
import com.nordetia.jubaosdk.util.ToastUtil;
import com.nordetia.jubaosdk.base.BaseFragment;
import com.nordetia.jubaosdk.common.WapPayWebView;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse;
import com.nordetia.jubaosdk.shell.PayOrder;

/**
 * @description Wap页面进行微信支付或者其他的支付
 */
public class WapFragment extends BaseFragment implements
        View.OnClickListener,
        View.OnLongClickListener,
        WapPayWebView.OnQueryOrderListener,
        WapPayWebView.OnPageFinishedListener,
        WapActivity.BackPressListener,
        WapJsBridge.ShareListener,
        WapContract.WapView {

    private WapContract.WapPresenterContract presenter;
    private ImageView loadingView;
    private WapPayWebView webView;
    private PayOrder payOrder;
    private AvailableChannelResponse.SDKChannel channel;
    /**
     * Copied from the channel; only the value 1 lets the back key walk web history, and it stays 0
     * when no channel was passed.
     */
    private int useHistory;
    private WapJsBridge jsBridge;

    public static WapFragment newInstance(Bundle extras) {
        WapFragment fragment = new WapFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(ResourceUtil.getLayout(context, "layout_wap_fanwei"), container, false);
        loadingView = rootView.findViewById(ResourceUtil.getId(context, "iv_loading"));
        Animation animation = AnimationUtils.loadAnimation(context, ResourceUtil.getAnim(context, "anim_dialog_loading_fanwei"));
        loadingView.startAnimation(animation);
        webView = rootView.findViewById(ResourceUtil.getId(context, "webView"));
        webView.setOnQueryOrderListener(this);
        webView.setOnPageFinishedListener(this);
        jsBridge = new WapJsBridge(context);
        jsBridge.setListener(this);
        // The page calls the bridge's @JavascriptInterface methods through this name; onDestroy
        // removes it under the same name.
        webView.addJavascriptInterface(jsBridge, "fwExtention");
        webView.setOnLongClickListener(this);
        ImageButton ivBack = rootView.findViewById(ResourceUtil.getId(context, "backImageButton"));
        ivBack.setOnClickListener(this);
        // Registers for back presses only when hosted by WapActivity; in another host,
        // onBackIntercept is never called.
        if (context instanceof WapActivity) {
            ((WapActivity) context).setBackPressListener(this);
        }
        return rootView;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            String payUrl = extras.getString("payUrl");
            payOrder = extras.getParcelable("payOrder");
            channel = extras.getParcelable("sdkChannel");
            if (channel != null) {
                useHistory = channel.getUseHistory();
            }
            // Runs only when arguments exist; payUrl, payOrder and sdkChannel may each be null and
            // are passed on unchecked.
            webView.loadPayUrl(payUrl, payOrder, channel);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onOrderReady(PayOrder payOrder, AvailableChannelResponse.SDKChannel channel) {
        // Relies on setPresenter having run, which the WapPresenter constructor does.
        presenter.queryOrder(context, payOrder, channel);
    }

    @Override
    public void setPresenter(WapContract.WapPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showLength(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean onBackIntercept() {
        // Consumes the press only when history walking is on and there is a page to return to;
        // returning false lets the activity handle it normally.
        if (useHistory == 1 && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onShared() {
        // Called by the bridge after it launches another app with shared content; starts the order
        // query and closes this screen.
        presenter.queryOrder(context, payOrder, channel);
        close();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getId(context, "backImageButton")) {
            close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is detached and released before the web view is destroyed. webView is then
        // nulled, so nothing may touch it after this point.
        webView.removeJavascriptInterface("fwExtention");
        jsBridge.release();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onLongClick(View v) {
        // The hit test describes what lay under the last touch. Only plain images and images
        // inside links open the save dialog; any other target returns false so default long-press
        // handling runs.
        final WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) return false;
        if (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        String[] items = {getString(ResourceUtil.getString(context, "save_picture_to_local_fanwei"))};
        DialogUtil.showListDialog(context, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String imageUrl = result.getExtra();
                // saveImage may download with a blocking call, so it runs on a new thread; the
                // bridge posts its toasts back to the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // share false with type -1 means save only, so onImageSaved shows the
                        // saved path instead of sharing.
                        jsBridge.saveImage(imageUrl, false, -1);
                    }
                }).start();
            }
        }, true);
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, including one caused by another app coming forward, starts the order query and
        // closes this screen.
        presenter.queryOrder(context, payOrder, channel);
        close();
    }
}
