/*
 * Lets the pay page copy an order number, save images, and hand images or links to external apps,
 * with results reported as toasts. Image work goes through saveImage or saveQRImage, which check
 * the write permission and then either decode a data: URL or download the file. Both paths finish
 * in onImageSaved on the main thread, where the image is shared or its path shown, the media
 * scanner is notified and ImageSaveTracker records the path. Page calls arrive on the WebView's
 * bridge thread, so UI work is posted to a main-looper handler. release clears pending posts, the
 * listener and the context.
 */
package com.nordetia.jubaosdk.wap;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordetia.jubaosdk.api.ApiManager;
import com.nordetia.jubaosdk.data.IApiService;
import com.nordetia.jubaosdk.util.FileUtil;
import com.nordetia.jubaosdk.util.Logger;
import com.nordetia.jubaosdk.util.PermissionUtil;
import com.nordetia.jubaosdk.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description H5页面交互类
 */
class WapJsBridge {

    /**
     * Told after an external app has been launched with shared content; WapFragment uses it to
     * start the order query and close.
     */
    private ShareListener listener;

    interface ShareListener {
        void onShared();
    }

    void setListener(ShareListener listener) {
        this.listener = listener;
    }

    private Context context;

    WapJsBridge(Context context) {
        this.context = context;
    }

    /**
     * Bound to the main looper so toasts and activity starts requested from background threads run
     * on the UI thread; release empties its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts rather than showing directly, because callers may be on the bridge thread or a
     * download thread.
     */
    private void showToastAsync(final Context context, final String key, final boolean isError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, key, isError);
            }
        });
    }

    /**
     * type 0 and type 1 each select one fixed external share activity; any other type returns from
     * the switch before the intent is built further.
     */
    private void shareImage(String path, int type) {
        try {
            Intent intent = new Intent();
            switch (type) {
                case 0:
                    intent.setComponent(new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI"));
                    break;
                case 1:
                    intent.setComponent(new ComponentName("com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"));
                    break;
                default:
                    return;
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && type == 0) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(intent);
                // The listener fires only after startActivity returns without throwing.
                if (listener != null) listener.onShared();
            } else {
                ToastUtil.show(context, "picture_file_not_exist_fanwei", true);
            }
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when the target app is absent,
            // shows a message for that type. key is always set here, because any other type
            // returned earlier from the switch.
            e.printStackTrace();
            String key = null;
            if (type == 0) key = "wechat_uninstall_fanwei";
            if (type == 1) key = "qq_uninstall_fanwei";
            ToastUtil.show(context, key, true);
        }
    }

    /**
     * Runs on the main thread whichever thread saved the file. On success it shares when share is
     * true and otherwise shows the path; in both cases it asks the media scanner to index the file
     * and records the path.
     */
    private void onImageSaved(final boolean share, final int type, final File file, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String path = file.getAbsolutePath();
                if (success) {
                    if (share) {
                        shareImage(path, type);
                    } else {
                        // Unlike the other toasts, this passes literal text plus a duration rather
                        // than a key.
                        ToastUtil.show(context, "保存成功，图片所在地址：" + path, Toast.LENGTH_SHORT);
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ImageSaveTracker.getInstance().record(path);
                } else {
                    ToastUtil.show(context, "save_fail_fanwei", true);
                }
            }
        });
    }

    /**
     * Expects a data URL such as data:image/png;base64,AAAA. The suffix is the text between the
     * first '/' and the first ';', here .png, and the payload is the text after the first comma. A
     * URL with no ';', or a suffix containing a path separator, is refused before any file is
     * made.
     */
    private boolean saveBase64Image(String base64image, boolean share, String fileName, int type) {
        int end = base64image.indexOf(";");
        String suffix = end < 0 ? null : "." + base64image.substring(base64image.indexOf("/") + 1, end);
        if (suffix == null || suffix.contains(File.separator)) {
            showToastAsync(context, "file_create_fail_fanwei", true);
            return false;
        }
        // With no comma there is no payload, and the method returns false without a toast.
        String[] base64array = base64image.split(",");
        if (base64array.length > 1) {
            String base64 = base64array[1];
            File file = FileUtil.createFile(fileName + suffix);
            if (file != null) {
                // Base64.decode throws IllegalArgumentException on malformed input; no handler
                // here catches it, so it propagates to the caller.
                byte[] data = Base64.decode(base64, Base64.DEFAULT);
                boolean success = FileUtil.writeFile(file.getAbsolutePath(), data);
                onImageSaved(share, type, file, success);
                return success;
            } else {
                showToastAsync(context, "file_create_fail_fanwei", true);
            }
        }
        return false;
    }

    private void downloadImage(String url, boolean share, int type) {
        int startIndex = url.lastIndexOf(File.separator);
        String fileName = url.substring(startIndex);
        File file = isDirectoryReference(fileName) ? null : FileUtil.createFile(fileName);
        String key;
        if (file != null) {
            String path = file.getAbsolutePath();
            try {
                IApiService service = ApiManager.getInstance().getService();
                Call<ResponseBody> call = service.downloadFile(url);
                // execute blocks until the response arrives. Its callers run off the main thread:
                // a new thread in WapFragment, or the page's bridge thread.
                Response<ResponseBody> response = call.execute();
                ResponseBody body = response.body();
                // A null body, such as on an HTTP error status, and an IOException both end in
                // save_fail_fanwei. Only a write attempt, whether it succeeds or fails, reaches
                // onImageSaved.
                if (body != null) {
                    boolean success = FileUtil.writeFile(path, body.byteStream());
                    onImageSaved(share, type, file, success);
                    return;
                }
                key = "save_fail_fanwei";
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log(e.toString());
                key = "save_fail_fanwei";
            }
        } else {
            key = "file_create_fail_fanwei";
        }
        showToastAsync(context, key, true);
    }

    private static boolean isDirectoryReference(String fileName) {
        String name = new File(fileName).getName();
        return ".".equals(name) || "..".equals(name);
    }

    void saveImage(String url, boolean share, int type) {
        String key = null;
        // Without the write permission nothing is saved. A data: URL is decoded and a URL
        // containing a separator is downloaded; any other non-empty URL returns without a toast.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            key = "denied_write_permission_fanwei";
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("data:image/")) {
                    saveBase64Image(url, share, String.valueOf(System.currentTimeMillis()), type);
                } else if (url.contains(File.separator)) {
                    downloadImage(url, share, type);
                }
                return;
            } else {
                Logger.log("download picture url is null");
                key = "download_pic_url_null_fanwei";
            }
        }
        showToastAsync(context, key, true);
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        context = null;
    }

    @JavascriptInterface
    public boolean copyOrderNo(String payId) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("payId", payId));
            showToastAsync(context, "copy_clipboard_success_fanwei", false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            showToastAsync(context, "copy_clipboard_fail_fanwei", true);
            return false;
        }
    }

    @JavascriptInterface
    public boolean saveQRImage(String url) {
        String key = null;
        if (!PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            key = "denied_write_permission_fanwei";
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("data:image/")) {
                    return saveBase64Image(url, false, "jubaopay_qr_code", -1);
                } else {
                    key = "url_error_fanwei";
                }
            } else {
                Logger.log("download picture url is null");
                key = "download_pic_url_null_fanwei";
            }
        }
        showToastAsync(context, key, true);
        return false;
    }

    @JavascriptInterface
    public void shareCode(String url) {
        // share true with type 0 routes the saved image to shareImage; shareCodeToQQ below does
        // the same with type 1.
        saveImage(url, true, 0);
    }

    @JavascriptInterface
    public void shareCodeToQQ(String url) {
        saveImage(url, true, 1);
    }

    @JavascriptInterface
    public void shareWebViewLink(final String webUrl) {
        if (context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI"));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, webUrl);
                    context.startActivity(intent);
                    if (listener != null) listener.onShared();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "wechat_uninstall_fanwei", true);
                }
            }
        });
    }

    @JavascriptInterface
    public void openWXWebView(final String webUrl, final String appID) {
        if (context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The page URL is percent-encoded so it stays a single query parameter of the
                    // scheme link; appID is inserted as given.
                    String upurl = URLEncoder.encode(webUrl, "UTF-8");
                    String launchMiniProURL = "weixin://dl/businessWebview/link/?appid="
                            + appID
                            + "&url="
                            + upurl
                            + "&scene=WXSceneSession";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(new ComponentName("com.tencent.mm",
                            "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity"));
                    intent.setData(Uri.parse(launchMiniProURL));
                    intent.putExtra("translate_link_scene", 1);
                    context.startActivity(intent);
                    if (listener != null) listener.onShared();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "wechat_uninstall_fanwei", true);
                }
            }
        });
    }
}
