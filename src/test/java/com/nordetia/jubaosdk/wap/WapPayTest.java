/*
 * Exercises WapActivity and its WebView against the local PayServer. open builds a pay intent for
 * a channel index, launches the activity, and stores the activity, its WebView, the WebView's
 * shadow and the order id in fields. Each call to open replaces those fields, so later assertions
 * in a test always see the newest activity. The tests cover loading and order polling, back
 * handling, the JavaScript bridge, and saving an image on a long press.
 */
package com.nordetia.jubaosdk.wap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.nordetia.example.PayExample;
import com.nordetia.jubaosdk.shell.PayOrder;
import com.nordetia.server.PayServer;
import com.raltedex.live.R;
import com.raltedex.test.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WapPayTest {
    /**
     * These three bytes stand for the image. DATA_URL wraps them as a base64 PNG data URL, and the
     * save checks compare the written file bytes to them.
     */
    private static final byte[] IMAGE = {1, 2, 3};
    private static final String DATA_URL = "data:image/png;base64," + Base64.encodeToString(IMAGE, Base64.NO_WRAP);

    private WapActivity activity;
    private WebView webView;
    private ShadowWebView web;
    private String payId;

    private ActivityController<WapActivity> open(int channel) throws Exception {
        PayExample.start();
        Intent intent = PayExample.payIntent(channel);
        payId = ((PayOrder) intent.getParcelableExtra("payOrder")).getPayId();
        ActivityController<WapActivity> controller = Robolectric.buildActivity(WapActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        web = shadowOf(webView);
        return controller;
    }

    /**
     * Pending main-looper tasks run first, so a toast that the bridge posted is already shown when
     * the latest toast is read.
     */
    private void assertToast(int string) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(string), ShadowToast.getTextOfLatestToast());
    }

    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Advances the main looper in 500 ms steps, two per simulated second, and sleeps 20 ms of real
     * time between steps so background work has time to respond. passSeconds(20) makes 40 steps.
     */
    private static void passSeconds(int seconds) throws InterruptedException {
        for (int i = 0; i < 2 * seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    @Test
    public void payPagePollsTheOrder() throws Exception {
        ActivityController<WapActivity> controller = open(0);
        View loading = activity.findViewById(R.id.iv_loading);
        assertNotNull(loading.getAnimation());
        String url = PayServer.BASE + "wap/" + payId;
        assertEquals(url, web.getLastLoadedUrl());
        // Calling onPageFinished directly must hide the loading view, which was animating before
        // this call.
        web.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, loading.getVisibility());

        String link = "weixin://wap/pay?payid=" + payId;
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, Env.started().getDataString());
        // Twenty simulated seconds after leaving for the payment app, the server should have
        // received exactly three status queries for this order.
        passSeconds(20);
        assertEquals(3, PayServer.queries(payId));

        // Once the order is marked paid and the activity is paused and stopped, one more query is
        // expected, raising the count from 3 to 4, and the activity must be finishing.
        PayServer.markPaid(payId);
        controller.pause().stop();
        passSeconds(20);
        assertEquals(4, PayServer.queries(payId));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void back() throws Exception {
        open(1);
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        open(0);
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        open(0);
        activity.findViewById(R.id.backImageButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jsBridge() throws Exception {
        open(0);
        WapJsBridge bridge = (WapJsBridge) web.getJavascriptInterface("fwExtention");
        assertTrue(bridge.copyOrderNo("JB42"));
        assertEquals("JB42", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(R.string.copy_clipboard_success_fanwei);

        // Without storage permission even a valid data URL is refused. With permission, an empty
        // URL, an http URL and an SVG data URL each fail with their own toast. Only the PNG data
        // URL is written.
        assertFalse(bridge.saveQRImage(DATA_URL));
        assertToast(R.string.denied_write_permission_fanwei);
        grantStorage();
        assertFalse(bridge.saveQRImage(""));
        assertToast(R.string.download_pic_url_null_fanwei);
        assertFalse(bridge.saveQRImage("http://127.0.0.1/qr.png"));
        assertToast(R.string.url_error_fanwei);
        assertFalse(bridge.saveQRImage("data:image/svg+xml,<svg/>"));
        assertToast(R.string.file_create_fail_fanwei);
        assertTrue(bridge.saveQRImage(DATA_URL));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(pictures, "jubaopay_qr_code.png").toPath()));

        // External storage is pointed at the parent of Pictures and activity checking is switched
        // on. Share intents that no installed app can handle then fail, and the bridge shows its
        // not-installed toasts.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.shareCode(DATA_URL);
        assertToast(R.string.wechat_uninstall_fanwei);
        bridge.shareCodeToQQ(DATA_URL);
        assertToast(R.string.qq_uninstall_fanwei);

        // With checking switched off, the started intents are recorded instead. The WeChat share
        // carries a content URI, and the QQ share targets the QQ package. The link share puts the
        // URL into EXTRA_TEXT. openWXWebView URL-encodes the page and adds the app id and the
        // session scene.
        shadowOf(activity.getApplication()).checkActivities(false);
        bridge.shareCode(DATA_URL);
        assertEquals("content", ((Uri) Env.started().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        bridge.shareCodeToQQ(DATA_URL);
        assertEquals("com.tencent.mobileqq", Env.started().getComponent().getPackageName());
        bridge.shareWebViewLink("http://127.0.0.1/pay");
        assertEquals("http://127.0.0.1/pay", Env.started().getStringExtra(Intent.EXTRA_TEXT));
        bridge.openWXWebView("http://127.0.0.1/pay", "wx1");
        assertEquals("weixin://dl/businessWebview/link/?appid=wx1&url=http%3A%2F%2F127.0.0.1%2Fpay&scene=WXSceneSession", Env.started().getDataString());
    }

    @Test
    public void longPressSavesImage() throws Exception {
        open(0);
        grantStorage();
        WapFragment fragment = (WapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.wapFrame);
        List<String> saved = ImageSaveTracker.getInstance().getPaths();
        // The loop covers two images: an inline data URL and one fetched from the server's qr.png
        // path.
        for (String url : new String[]{DATA_URL, PayServer.BASE + "wap/" + payId + "/qr.png"}) {
            web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
            assertTrue(fragment.onLongClick(webView));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.save_picture_to_local_fanwei), shadowOf(dialog).getItems()[0]);
            // The save completes asynchronously. The test waits until the tracker records a new
            // path and then expects the success toast to contain that path.
            int before = saved.size();
            shadowOf(dialog).clickOnItem(0);
            Env.idleUntil(() -> saved.size() > before);
            assertEquals("保存成功，图片所在地址：" + saved.get(before), ShadowToast.getTextOfLatestToast());
        }
        // The second-to-last saved path is the data-URL save from the first pass, and its bytes
        // must equal IMAGE.
        assertArrayEquals(IMAGE, Files.readAllBytes(Paths.get(saved.get(saved.size() - 2))));
    }
}
