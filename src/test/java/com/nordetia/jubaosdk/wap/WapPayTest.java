package com.nordetia.jubaosdk.wap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.nordetia.example.PayExample;
import com.nordetia.jubaosdk.common.WapPayWebView;
import com.nordetia.jubaosdk.shell.PayOrder;
import com.nordetia.server.PayServer;
import com.raltedex.live.R;
import com.raltedex.test.Env;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WapPayTest {

    private static final byte[] IMAGE = {1, 2, 3};
    private static final String DATA_URL = "data:image/png;base64," + Base64.encodeToString(IMAGE, Base64.NO_WRAP);

    private Context context;
    private WapActivity activity;
    private WapPayWebView webView;
    private String payId;

    @Before
    public void setUp() throws Exception {
        context = PayExample.start();
    }

    /** Opens the pay page of a new order on channel 0 (wechat, useHistory 0) or 1 (alipay, useHistory 1). */
    private ActivityController<WapActivity> open(int channel) throws Exception {
        Intent intent = PayExample.payIntent(context, PayExample.queryChannels(context, 600).data.get(channel));
        ActivityController<WapActivity> controller = Robolectric.buildActivity(WapActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        payId = ((PayOrder) intent.getParcelableExtra("payOrder")).getPayId();
        return controller;
    }

    private void assertToast(int string) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(string), ShadowToast.getTextOfLatestToast());
    }

    private WapJsBridge bridge() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (WapJsBridge) shadowOf(webView).getJavascriptInterface("fwExtention");
    }

    @Test
    public void payPagePollsTheOrder() throws Exception {
        ActivityController<WapActivity> controller = open(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.wapFrame) instanceof WapFragment);
        View loading = activity.findViewById(R.id.iv_loading);
        assertTrue(loading.getAnimation() != null && loading.getVisibility() == View.VISIBLE);
        assertEquals(PayServer.BASE + "wap/" + payId, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PayServer.BASE + "wap/" + payId);
        assertEquals(View.GONE, loading.getVisibility());

        String link = "weixin://wap/pay?payid=" + payId;
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        // channel: count 3, time 3 s; the clock moves 20 s in half-second steps
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertEquals(3, PayServer.queries(payId));

        PayServer.markPaid(payId);
        controller.pause().stop();
        Env.idleUntil(() -> PayServer.queries(payId) == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(200);
        assertEquals(4, PayServer.queries(payId));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void back() throws Exception {
        open(1);
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        open(0);
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        open(0);
        activity.findViewById(R.id.backImageButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCopiesAndSavesQrImage() throws Exception {
        open(0);
        WapJsBridge bridge = (WapJsBridge) shadowOf(webView).getJavascriptInterface("fwExtention");
        assertTrue(bridge.copyOrderNo("JB42"));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JB42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(R.string.copy_clipboard_success_fanwei);

        assertFalse(bridge.saveQRImage(DATA_URL));
        assertToast(R.string.denied_write_permission_fanwei);
        bridge();
        assertFalse(bridge.saveQRImage(""));
        assertToast(R.string.download_pic_url_null_fanwei);
        assertFalse(bridge.saveQRImage("http://127.0.0.1/qr.png"));
        assertToast(R.string.url_error_fanwei);
        assertTrue(bridge.saveQRImage(DATA_URL));
        shadowOf(Looper.getMainLooper()).idle();
        File qr = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jubaopay_qr_code.png");
        assertArrayEquals(IMAGE, Files.readAllBytes(qr.toPath()));
        assertEquals("保存成功，图片所在地址：" + qr.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    private void install(String activity, IntentFilter filter) {
        ComponentName component = ComponentName.unflattenFromString(activity);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bridgeSharesToApps() throws Exception {
        open(0);
        WapJsBridge bridge = bridge();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.shareCode(DATA_URL);
        assertToast(R.string.wechat_uninstall_fanwei);
        bridge.shareCodeToQQ(DATA_URL);
        assertToast(R.string.qq_uninstall_fanwei);
        assertFalse(activity.isFinishing());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/*");
        send.addDataType("text/plain");
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.addDataScheme("weixin");
        install("com.tencent.mm/.ui.tools.ShareImgUI", send);
        install("com.tencent.mobileqq/.activity.JumpActivity", send);
        install("com.tencent.mm/.plugin.base.stub.WXCustomSchemeEntryActivity", link);
        bridge.shareCode(DATA_URL);
        assertEquals("content", ((Uri) started().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(activity.isFinishing());
        bridge.shareCodeToQQ(DATA_URL);
        assertEquals("com.tencent.mobileqq", started().getComponent().getPackageName());
        bridge.shareWebViewLink("http://127.0.0.1/pay");
        assertEquals("http://127.0.0.1/pay", started().getStringExtra(Intent.EXTRA_TEXT));
        bridge.openWXWebView("http://127.0.0.1/pay", "wx1");
        assertEquals("weixin://dl/businessWebview/link/?appid=wx1&url=http%3A%2F%2F127.0.0.1%2Fpay&scene=WXSceneSession",
                started().getDataString());
    }

    @Test
    public void longPressSavesImage() throws Exception {
        open(0);
        bridge();
        WapFragment fragment = (WapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.wapFrame);
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(fragment.onLongClick(webView));

        List<String> saved = ImageSaveTracker.getInstance().getPaths();
        for (String url : new String[]{DATA_URL, PayServer.BASE + "wap/" + payId + "/qr.png"}) {
            shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
            assertTrue(fragment.onLongClick(webView));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(context.getString(R.string.save_picture_to_local_fanwei), shadowOf(dialog).getItems()[0]);
            int before = saved.size();
            shadowOf(dialog).clickOnItem(0);
            Env.idleUntil(() -> saved.size() > before);
        }
        String served = saved.get(saved.size() - 1);
        assertTrue(served.endsWith("/qr.png"));
        assertEquals("PNG", new String(Files.readAllBytes(new File(served).toPath()), 1, 3, "ISO-8859-1"));
        assertEquals("保存成功，图片所在地址：" + served, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(saved.get(saved.size() - 2)).toPath()));
    }
}
