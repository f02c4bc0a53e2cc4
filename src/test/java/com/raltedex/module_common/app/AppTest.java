/*
 * Robolectric tests that run the application object against a local ApiServer and check its
 * app-wide behaviour: launch routing, phone call events on the event bus, going to the background
 * and back, logout, exiting with two back presses, and SDK log forwarding. Results are read from
 * the queue of started activity intents, from the app's own log file under files/flog, and from
 * the fake server's users and sessions maps. Steps that wait on the network use idleUntil.
 * tearDown waits for every in-flight HTTP call, so a request from one test cannot complete during
 * the next.
 */
package com.raltedex.module_common.app;

import static com.raltedex.test.Env.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.raltedex.live.activity.LiveWebViewActivity;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.common.AppWebViewHandler;
import com.raltedex.live.event.ECallStateChanged;
import com.raltedex.live.model.custommsg.CustomMsgText;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.im.ModuleIM;
import com.raltedex.live.module.login.activity.LoginActivity;
import com.raltedex.live.module.login.common.LoginInterface;
import com.raltedex.live.module.login.model.Login_commonResponse;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.activity.LaunchActivity;
import com.raltedex.module_live_pk.immsg.CustomMsgPKFinish;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.server.ApiServer;
import com.raltedex.shop.model.custommsg.CustomMsgShopBuySuc;
import com.raltedex.test.Env;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsgData;
import com.tencent.rtmp.TXLiveBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * The application under test, cast to App so the tests can call its logout method and read its
     * files directory.
     */
    private final App mApp = (App) RuntimeEnvironment.getApplication();
    /**
     * The login and background assertions inspect this server's users and sessions maps.
     */
    private final ApiServer mServer = ApiServer.start();
    /**
     * Captured when the test object is built, so later steps can check by identity that the init
     * model was replaced.
     */
    private final Object mOldInit = AppRuntimeWorker.getInitActModel();

    @After
    public void tearDown()
    {
        // Waits until the OkHttp dispatcher has no running calls, so callbacks from this test's
        // requests do not run during the next test.
        idleUntil(() -> ModuleHttp.getClient().dispatcher().runningCallsCount() == 0);
    }

    private String log() throws Exception
    {
        // Log files sit in one subdirectory per day under files/flog, and the last entry returned
        // by listFiles is read. If flog does not exist, listFiles returns null and this throws.
        File[] days = new File(mApp.getFilesDir(), "flog").listFiles();
        return Files.readString(new File(days[days.length - 1], "AppLogger_0.log").toPath());
    }

    private String next()
    {
        // Takes the next queued start-activity intent from the shadow application. Null means
        // nothing was started since the last poll, which tests use to assert that no navigation
        // happened.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private ApiServer.User login()
    {
        // A one-element array lets the anonymous callback hand the id back, and idleUntil below
        // polls it.
        String[] id = {null};
        LoginInterface.requestLoginVisitor("app-test", new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onSuccess()
            {
                // Stores the returned user locally so the app sees a logged-in user; a later
                // LaunchActivity then routes to the main screen instead of login.
                UserModelDao.insertOrUpdate(getActModel().getUser_info());
                id[0] = getActModel().getUser_info().getUser_id();
            }
        });
        idleUntil(() -> id[0] != null);
        // Returns the server-side record, whose online flag backgroundAndForeground watches.
        return mServer.users.get(id[0]);
    }

    private void restartHttp() throws Exception
    {
        // Sets the private static sClient to null through reflection before calling init again, so
        // init runs against an empty field instead of keeping the current client.
        var client = ModuleHttp.class.getDeclaredField("sClient");
        client.setAccessible(true);
        client.set(null, null);
        ModuleHttp.init(mApp);
    }

    private ActivityController<LiveWebViewActivity> web()
    {
        // A fully set-up web activity on about:blank. Its lifecycle drives the app's background
        // and foreground state, and its WebView carries the "App" JavaScript interface.
        return Robolectric.buildActivity(LiveWebViewActivity.class,
                new Intent(mApp, LiveWebViewActivity.class).putExtra(LiveWebViewActivity.EXTRA_URL, "about:blank")).setup();
    }

    @Test
    public void startRegistersMsgClassesAndLaunchOpensLoginOrMain() throws Exception
    {
        // Feeds each custom message type to the IM manager as raw "{}" under its type code. The
        // decoded data must be the same class, which holds only if app start registered that type.
        for (FIMMsgData data : new FIMMsgData[]{new CustomMsgText(), new CustomMsgShopBuySuc(), new CustomMsgPKFinish()})
        {
            assertSame(data.getClass(), FIMManager.getInstance().receiveMsg("1", false, "1", data.getType(), "{}").getData().getClass());
        }

        // No user is stored yet, so launch must route to LoginActivity. It must also log the
        // activity creation and replace the init model.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Env.started().getComponent().getClassName());
        assertTrue(log().contains("activity onCreated " + LaunchActivity.class.getName()));
        assertNotSame(mOldInit, AppRuntimeWorker.getInitActModel());

        // Once a visitor login has stored a user, a second launch routes to LiveMainActivity
        // instead.
        login();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LiveMainActivity.class.getName(), Env.started().getComponent().getClassName());
    }

    @Test
    public void callStateReachesBus()
    {
        ECallStateChanged[] event = {null};
        var observer = new FEventObserver<ECallStateChanged>()
        {
            @Override
            public void onEvent(ECallStateChanged e)
            {
                event[0] = e;
            }
        }.register();
        // The assertions follow with no idling, so the event must be posted during this call.
        shadowOf(mApp.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        observer.unregister();
        assertEquals(TelephonyManager.CALL_STATE_RINGING, event[0].state);
        assertEquals("10086", event[0].incomingNumber);
    }

    @Test
    public void backgroundAndForeground() throws Exception
    {
        restartHttp();
        var user = login();
        restartHttp();
        // Creates an extra day directory in the log folder and a temp file under fdownload. Going
        // to the background must delete both, and the log must report exactly one expired log
        // directory.
        File oldLogDir = new File(mApp.getFilesDir(), "flog/20000101");
        File temp = new File(mApp.getFilesDir(), "fdownload/a.temp");
        assertTrue(oldLogDir.mkdirs() && temp.getParentFile().mkdirs() && temp.createNewFile());
        var controller = web();

        // Pausing and stopping the only started activity puts the app in the background. The
        // server must then mark the user offline.
        controller.pause().stop();
        idleUntil(() -> !user.online);
        assertTrue(log().contains("App onBackground") && log().contains("deleteExpiredLogDir count:1"));
        assertFalse(oldLogDir.exists() || temp.exists());

        ClipboardManager clipboard = mApp.getSystemService(ClipboardManager.class);
        // This room_id, 99999999999, is larger than the int maximum of 2147483647. Coming back to
        // the foreground with it on the clipboard must start no activity.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1/share?room_id=99999999999"));
        controller.restart();
        idleUntil(() -> user.online);
        assertTrue(log().contains("App onForeground"));
        assertNull(next());

        // A second background/foreground round with a small room id, 7, must open
        // LiveViewerActivity.
        controller.stop();
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1/share?room_id=7"));
        controller.restart();
        assertEquals(LiveViewerActivity.class.getName(), next());
    }

    @Test
    public void jsLogoutAndLogoutTargets() throws Exception
    {
        // A logged-in user and an IM login give the logout below something to clear.
        var user = login();
        ModuleIM.init(mApp);
        // A crop cache file that logout must delete.
        File crop = new File(mApp.getCacheDir(), "crop_image.jpg");
        assertTrue(crop.createNewFile());
        var web = web();
        // The WebView is the first child of the activity's content view. Its "App" JavaScript
        // interface's logout is called next, directly on the handler object.
        WebView webView = (WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0);

        ((AppWebViewHandler.AppJsHandler) shadowOf(webView).getJavascriptInterface("App")).logout();
        assertNull(UserModelDao.query());
        assertNull(FIMManager.getInstance().getLoginUserId());
        assertFalse(crop.exists());
        assertEquals(LoginActivity.class.getName(), next());
        // The server-side session removal and the new init request finish asynchronously, so they
        // are waited for rather than asserted at once.
        idleUntil(() -> !mServer.sessions.containsValue(user.user_id) && AppRuntimeWorker.getInitActModel() != mOldInit);

        web.destroy();
        // With the second flag true, logout navigates to LiveMainActivity. With both flags false,
        // it starts nothing.
        mApp.logout(false, true);
        assertEquals(LiveMainActivity.class.getName(), next());
        mApp.logout(false, false);
        assertNull(next());
    }

    @Test
    public void secondBackExitsApp()
    {
        // Two stacked activities. The first press on the second one finishes nothing; the second
        // press finishes both, including the one underneath.
        LiveWebViewActivity first = web().get();
        LiveWebViewActivity second = web().get();
        second.pressBackExitApp();
        assertFalse(first.isFinishing());
        second.pressBackExitApp();
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void liveSdkLogReachesOnLog()
    {
        // With log level 0, calling setLicence must produce an Android log entry under
        // tag_sdk_tencent, which shows the SDK's log output is forwarded.
        TXLiveBase.setLogLevel(0);
        TXLiveBase.getInstance().setLicence(mApp, "http://127.0.0.1/licence", "");
        assertTrue(ShadowLog.getLogsForTag("tag_sdk_tencent").get(0).msg.contains("setLicence"));
    }
}
