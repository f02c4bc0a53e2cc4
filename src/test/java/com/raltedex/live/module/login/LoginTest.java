/*
 * Drives the login screens end to end in Robolectric against the local ApiServer and its
 * LoginHandlers. setUp starts the server, sets a random ANDROID_ID and waits for a fresh init
 * result, so every test begins with the server's init config loaded. The helpers install fake
 * packages, build activities, click views, wait for toasts and run the mobile code flow.
 * assertMain checks that the last started activity is the main screen and that both the stored
 * user and the IM login match the user the server created for a given key.
 */
package com.raltedex.live.module.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.live.activity.LiveWebViewActivity;
import com.raltedex.live.module.login.activity.AgreementDialog;
import com.raltedex.live.module.login.activity.DialogWebView;
import com.raltedex.live.module.login.activity.LoginActivity;
import com.raltedex.live.module.login.activity.LoginMobileBindActivity;
import com.raltedex.live.module.login.activity.MobileRegisterActivity;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.server.ApiServer;
import com.raltedex.server.LoginHandlers;
import com.raltedex.test.Env;
import com.sd.lib.im.FIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
    private ApiServer mServer;

    @Before
    public void setUp()
    {
        mServer = Env.start();
        // A random device id gives each test its own visitor key, which has the form device:<id>.
        setDeviceId(UUID.randomUUID().toString());
        init();
    }

    /**
     * Waits until the handler holds a different model object than before, which shows that a new
     * init answer has arrived. The comparison is by reference, not by content.
     */
    private static void init()
    {
        InitActModel old = RetryInitHandler.getInstance().getInitActModel();
        RetryInitHandler.getInstance().start();
        Env.idleUntil(() -> RetryInitHandler.getInstance().getInitActModel() != old);
    }

    private static void setDeviceId(String id)
    {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static void install(String pkg)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static <T extends Activity> T open(Class<T> clazz, Intent intent)
    {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    private static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
    }

    /**
     * Advances the main looper two seconds before clicking. It is used where the same screen
     * received a click shortly before.
     */
    private static void tap(Activity activity, int id)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(activity, id);
    }

    private void assertMain(String userKey)
    {
        assertEquals(LiveMainActivity.class.getName(), Env.started().getComponent().getClassName());
        // userIdByKey maps a login key, such as mobile:<number> or device:<id>, to the user id the
        // server assigned.
        assertEquals(mServer.userIdByKey.get(userKey), UserModelDao.getUserId());
        assertEquals(UserModelDao.getUserId(), FIMManager.getInstance().getLoginUserId());
    }

    private static void toast(String text)
    {
        Env.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each call builds a new mobile number from the nanosecond clock and sends a code. When
     * tryWrongCode is set, it first submits a wrong code to see the error toast. It then submits
     * the code the fake server recorded and returns the key used in userIdByKey.
     */
    private static String enterMobile(Activity activity, boolean tryWrongCode)
    {
        String mobile = "1" + System.nanoTime();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        click(activity, R.id.tv_send_code);
        toast("验证码已发送");
        EditText code = activity.findViewById(R.id.et_code);
        if (tryWrongCode)
        {
            code.setText("0");
            click(activity, R.id.tv_submit);
            toast("验证码错误");
        }
        code.setText(LoginHandlers.sentCodes.get(mobile));
        click(activity, R.id.tv_submit);
        return "mobile:" + mobile;
    }

    /**
     * Returns one digit per login option, in the order wechat, qq, sina, mobile, visitor: 1 when
     * the option is visible and 0 otherwise. For example, 10010 means only wechat and mobile are
     * shown.
     */
    private static String shown(Activity a)
    {
        String shown = "";
        for (int id : new int[]{R.id.ll_wechat, R.id.ll_qq, R.id.ll_sina, R.id.ll_mobile, R.id.tv_visitor})
        {
            shown += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void screenFollowsInitConfig()
    {
        // Init runs with qq and visitor switched off, and the server config is switched back on
        // before the screen opens. The screen follows the cached init (10010) until a second init
        // brings 11011. Sina stays hidden in both.
        mServer.initConfig.put("has_qq_login", 0);
        mServer.initConfig.put("has_visitors_login", 0);
        init();
        mServer.initConfig.put("has_qq_login", 1);
        mServer.initConfig.put("has_visitors_login", 1);
        LoginActivity a = open(LoginActivity.class, null);
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10010", shown(a));
        Spanned text = (Spanned) ((TextView) a.findViewById(R.id.tv_agreement)).getText();
        assertEquals("登录即代表同意《用户协议与隐私政策》", text.toString());
        // The underline starts at index 7, the opening 《, which comes right after the seven
        // leading characters.
        assertEquals(7, text.getSpanStart(text.getSpans(0, text.length(), UnderlineSpan.class)[0]));

        init();
        assertEquals("11011", shown(a));
    }

    @Test
    public void agreementDialogPageAndBack()
    {
        LoginActivity a = open(LoginActivity.class, null);
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        // Disagreeing only shows a toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertEquals("只有征得您的同意才能为您提供服务", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        TextView privacy = dialog.findViewById(R.id.tv_privacy);
        ((Spanned) privacy.getText()).getSpans(0, 200, ClickableSpan.class)[0].onClick(privacy);
        DialogWebView web = open(DialogWebView.class, Env.started());
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());

        // Two quick clicks on the agreement text start only one LiveWebViewActivity: once that
        // intent has been taken, no second one is queued.
        click(a, R.id.tv_agreement);
        click(a, R.id.tv_agreement);
        Intent intent = Env.started();
        assertEquals(LiveWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(RetryInitHandler.getInstance().getInitActModel().getPrivacy_link(), intent.getStringExtra(LiveWebViewActivity.EXTRA_URL));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The first back press only shows the press-again toast and does not finish the screen.
        a.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wechatAndQQLogin() throws Exception
    {
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.iv_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        // The new wx_login handler blocks on the latch for up to five seconds and then delegates
        // to the handler it replaced. This keeps the request in flight, so the test can check that
        // the QQ button is not clickable while WeChat login runs.
        CountDownLatch latch = new CountDownLatch(1);
        ApiServer.Handler[] wx = {null};
        wx[0] = mServer.register("login", "wx_login", r -> latch.await(5, TimeUnit.SECONDS) ? wx[0].handle(r) : null);
        tap(a, R.id.iv_wechat);
        toast("授权成功");
        assertFalse(a.findViewById(R.id.iv_qq).isClickable());
        latch.countDown();
        Intent intent = Env.started();
        assertTrue(a.findViewById(R.id.iv_qq).isClickable());
        assertEquals("欢迎加入", ShadowToast.getTextOfLatestToast());

        // The intent started after WeChat authorisation opens the bind screen. Binding a fresh
        // number logs in as that mobile user and closes both screens.
        LoginMobileBindActivity bind = open(LoginMobileBindActivity.class, intent);
        String mobileKey = enterMobile(bind, false);
        assertMain(mobileKey);
        assertTrue(bind.isFinishing() && a.isFinishing());
        // Without the access-token extra, the bind screen shows "参数为空" and finishes.
        intent.removeExtra(LoginMobileBindActivity.EXTRA_ACCESS_TOKEN);
        bind = open(LoginMobileBindActivity.class, intent);
        assertEquals("参数为空", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());

        // A second WeChat login now goes straight to the main screen as the same mobile user.
        a = open(LoginActivity.class, null);
        click(a, R.id.iv_wechat);
        assertMain(mobileKey);

        UserModelDao.delete();
        a = open(LoginActivity.class, null);
        // While the QQ handler returns an error, the server's message is shown as the toast. The
        // original handler is restored right afterwards.
        ApiServer.Handler qq = mServer.register("login", "qq_login", r -> ApiServer.error("账号已冻结"));
        click(a, R.id.iv_qq);
        toast("账号已冻结");
        mServer.register("login", "qq_login", qq);
        // Removing the server's user record makes the next WeChat login fail to get user info.
        // After that, no activity is started, the login screen stays open and no user id is
        // stored.
        mServer.users.remove(mServer.userIdByKey.get(mobileKey));
        tap(a, R.id.iv_wechat);
        toast("没有获取到用户信息");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals("", UserModelDao.getUserId());
    }

    @Test
    public void visitorLogin()
    {
        // With an empty device id, the visitor button asks for permission. Once permission is
        // granted, it reports that no unique id could be read, and no progress dialog appears.
        setDeviceId("");
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.tv_visitor);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals("获取唯一识别码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        String device = UUID.randomUUID().toString();
        setDeviceId(device);
        // With a real device id, a progress dialog shows during login and is dismissed once the
        // main screen starts. The new visitor also gets the level-1 toast.
        tap(a, R.id.tv_visitor);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertMain("device:" + device);
        assertFalse(progress.isShowing());
        assertEquals("恭喜您升到1级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileLogin()
    {
        LoginActivity a = open(LoginActivity.class, null);
        // The mobile icon opens MobileRegisterActivity, and this test runs the wrong-code path
        // before the correct code.
        click(a, R.id.iv_mobile);
        MobileRegisterActivity m = open(MobileRegisterActivity.class, Env.started());
        assertMain(enterMobile(m, true));
        assertTrue(m.isFinishing() && a.isFinishing());
    }
}
