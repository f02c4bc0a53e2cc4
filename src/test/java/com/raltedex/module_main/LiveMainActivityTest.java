/*
 * Robolectric tests of the main screen and the small-video screens, run against ApiServer and the
 * static test data in SmallVideoHandlers (videos, order, shares, reports, notInterested). Before
 * each test the user "me" is logged in through a session cookie and a stored UserModel. launch
 * sets app_type in the server's init config, reruns init, and opens LiveMainActivity; type 0 shows
 * a home view with sub-tabs, and type 1 opens on the video list. Views are found recursively by
 * visible text. Each activity opened through start is destroyed in tearDown, and tests that change
 * the handler data put it back at the end.
 */
package com.raltedex.module_main;

import static com.raltedex.server.SmallVideoHandlers.*;
import static com.raltedex.test.Env.idleUntil;
import static com.raltedex.test.Env.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltedex.live.R;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.event.EReSelectTabLiveBottom;
import com.raltedex.live.module.chat.activity.PrivateChatActivity;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.im.ModuleIM;
import com.raltedex.live.module.livesdk.play.IPlaySDK.PlayState;
import com.raltedex.live.module.smv.publish.model.SmvShareInfoModel;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.activity.UserHomeActivity;
import com.raltedex.module_main.appview.LiveMainHomeView;
import com.raltedex.module_small_video.appview.SMVVideoDetailsView;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.raltedex.server.ApiServer;
import com.raltedex.server.PKHandlers;
import com.sd.lib.cache.FCache;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class LiveMainActivityTest
{
    private LiveMainActivity activity;
    private SMVVideoListView list;
    private SMVVideoDetailsView details;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiServer server = ApiServer.start();
    private final ApiServer.User me = server.user("main:me", "我的昵称");
    /**
     * Id of a second user. The report assertions name this id as the author of video 1.
     */
    private final String author = server.user("seed:author", "").user_id;
    /**
     * Cleanup actions for the activities opened through start, run in start order in tearDown.
     */
    private final List<Runnable> mDestroyers = new ArrayList<>();

    @Before
    public void logIn()
    {
        server.sessions.put("main-me", me.user_id);
        HttpUrl url = HttpUrl.get("http://127.0.0.1:18080/");
        // The cookie is bound to the host root, so every API path receives session=main-me.
        ModuleHttp.getClient().cookieJar().saveFromResponse(url, List.of(Cookie.parse(url, "session=main-me")));
        // The JSON uses single quotes, which Gson's fromJson parses leniently.
        UserModelDao.insertOrUpdate(new Gson().fromJson("{'user_id':'" + me.user_id + "','nick_name':'我的昵称'}", UserModel.class));
        ModuleIM.init(app);
    }

    @After
    public void tearDown()
    {
        mDestroyers.forEach(Runnable::run);
        server.sessions.remove("main-me");
    }

    private <T extends Activity> T start(Class<T> clazz, Intent intent)
    {
        var controller = Robolectric.buildActivity(clazz, intent).setup();
        // Registers pause, stop and destroy so tearDown takes the activity through its full
        // lifecycle.
        mDestroyers.add(() -> controller.pause().stop().destroy());
        idleMainLooper();
        return controller.get();
    }

    private void launch(int appType)
    {
        // Sets app_type in the init response, then waits until the init model object is replaced,
        // so the activity reads the new config.
        server.initConfig.put("app_type", appType);
        Object old = AppRuntimeWorker.getInitActModel();
        RetryInitHandler.getInstance().start();
        idleUntil(() -> AppRuntimeWorker.getInitActModel() != old);
        activity = start(LiveMainActivity.class, null);
    }

    private static TextView find(View view, String text)
    {
        // Returns the first shown TextView whose text matches exactly, searching depth first, or
        // null.
        TextView found = view instanceof TextView t && t.isShown() && text.equals(t.getText().toString()) ? t : null;
        for (int i = 0; found == null && view instanceof ViewGroup g && i < g.getChildCount(); i++)
        {
            found = find(g.getChildAt(i), text);
        }
        return found;
    }

    private static void click(View root, String text)
    {
        find(root, text).performClick();
        idleMainLooper();
    }

    private static View dialogView()
    {
        var dialog = ShadowDialog.getLatestDialog();
        // Null when there has been no dialog or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    private static void clickInDialog(String text)
    {
        // Dialogs can open after async work, so this waits for both the dialog and the item before
        // clicking.
        idleUntil(() -> dialogView() != null && find(dialogView(), text) != null);
        click(dialogView(), text);
    }

    private View content()
    {
        // The current tab's view is the first child of fl_main_content.
        return ((ViewGroup) activity.findViewById(R.id.fl_main_content)).getChildAt(0);
    }

    private ViewGroup nav()
    {
        return activity.findViewById(R.id.view_bottom_navigation);
    }

    private String tab(String text)
    {
        click(nav(), text);
        return content().getClass().getSimpleName();
    }

    private boolean transparentStatusBar()
    {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    private void assertVideoMode(boolean videoMode)
    {
        // In video mode, the nav background color is 0 and the content has a bottom margin of 0,
        // so it runs under the nav. Otherwise the margin equals the nav's measured height.
        assertEquals(videoMode, ((ColorDrawable) nav().getBackground()).getColor() == 0);
        View frame = activity.findViewById(R.id.fl_main_content);
        assertEquals(videoMode ? 0 : nav().getMeasuredHeight(), ((ViewGroup.MarginLayoutParams) frame.getLayoutParams()).bottomMargin);
    }

    @Test
    public void appType0WithClipboardCreateLiveAndPendingShare()
    {
        // Share info cached before launch must be removed by the launch. The clipboard room link
        // must open the viewer with room 7.
        FCache.disk().cacheObject().put(new Gson().fromJson("{'title':'新视频','type':'WEIXIN'}", SmvShareInfoModel.class));
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "来看直播 http://127.0.0.1:18080/?room_id=7"));
        launch(0);
        assertEquals(7, started().getIntExtra(LiveViewerActivity.EXTRA_ROOM_ID, 0));
        assertNull(FCache.disk().cacheObject().get(SmvShareInfoModel.class));

        // App type 0 has five nav children and a translucent status bar.
        assertEquals(5, nav().getChildCount());
        assertTrue(transparentStatusBar());
        LiveMainHomeView home = (LiveMainHomeView) content();
        // The small-video sub-tab switches to video mode once its first video shows. The nearby
        // sub-tab switches back.
        click(home, activity.getString(R.string.live_tab_small_video));
        assertEquals("小视频", home.getSelectTitleModel().getTitle());
        idleUntil(() -> find(home, "@小视频作者") != null);
        assertVideoMode(true);
        click(home, "附近");
        assertVideoMode(false);

        assertEquals("LiveMainDiscoveryView", tab("发现"));
        assertEquals("LiveMainRankingView", tab("排行"));
        tab("我的");
        assertNotNull(find(content(), "我的昵称"));
        assertNotNull(find(content(), "ID:" + me.user_id));

        // Tapping the current tab again posts a reselect event carrying its index, 3 here.
        int[] reselected = {-1};
        new FEventObserver<EReSelectTabLiveBottom>()
        {
            @Override
            public void onEvent(EReSelectTabLiveBottom event)
            {
                reselected[0] = event.index;
            }
        }.setLifecycle(activity);
        tab("我的");
        assertEquals(3, reselected[0]);
        // The flag is cleared by hand, and an init-retry success event must set it again.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FEventBus.getDefault().post(new ERetryInitSuccess());
        assertTrue(transparentStatusBar());

        // The first back press only shows a press-again toast.
        activity.onBackPressed();
        assertEquals("再按一次退出", getTextOfLatestToast());

        // Without permissions, the go-live tap only requests them, with RECORD_AUDIO second, and
        // shows no dialog. After granting, the tap opens LiveCreateDialog.
        click(nav(), "开播");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(nav(), "开播");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveCreateDialog);

        // Unlike the first launch, this second LiveMainActivity leaves the cached share info in
        // place, so remove still finds it.
        FCache.disk().cacheObject().put(new SmvShareInfoModel());
        start(LiveMainActivity.class, null);
        assertNotNull(FCache.disk().cacheObject().remove(SmvShareInfoModel.class));
    }

    @Test
    public void appType1AndChat()
    {
        // A private message from 200001 arrives before launch. The messages tab must list it as
        // "200001：你好".
        FIMManager.getInstance().receiveMsg(null, false, "200001", new Gson().fromJson("{'text':'你好'}", CustomMsgPrivateText.class));
        launch(1);
        assertVideoMode(true);
        assertEquals("LiveMainHomeView", tab("首页"));
        assertEquals("LiveChatC2CNewView", tab("消息"));
        assertFalse(transparentStatusBar());
        click(content(), "200001：你好");
        // The chat input is child 2 of the send button's parent. After sending, the last message
        // in the conversation and both chat lines must show.
        View root = start(PrivateChatActivity.class, started()).getWindow().getDecorView();
        ((TextView) ((ViewGroup) find(root, "发送").getParent()).getChildAt(2)).setText("在吗");
        click(root, "发送");
        var msgs = FIMManager.getInstance().getMsgs("200001");
        assertEquals("在吗", ((CustomMsgPrivateText) msgs.get(msgs.size() - 1).getData()).text);
        assertNotNull(find(root, "200001：你好"));
        assertNotNull(find(root, "我：在吗"));
    }

    private void open(String text)
    {
        launch(1);
        list = (SMVVideoListView) content();
        // The video list's first child is the details view of the current video.
        details = (SMVVideoDetailsView) list.getChildAt(0);
        waitFor(text);
    }

    private void waitFor(String text)
    {
        idleUntil(() -> find(details, text) != null && state() == PlayState.Playing);
    }

    private PlayState state()
    {
        return details.getPlaySDK().getPlayState();
    }

    private View side(int index)
    {
        // Sidebar children by index as the tests use them: 1 is the author icon, 2 follow, 3 like,
        // 4 comments and 5 share.
        return ((ViewGroup) details.findViewById(R.id.smv_sidebar_view)).getChildAt(index);
    }

    private void share(String item)
    {
        side(5).performClick();
        clickInDialog(item);
    }

    @Test
    public void playsWithProgressProductAndPause()
    {
        open("第一个视频");
        // After 1000ms of idling, the first frame is hidden and the progress bar has moved against
        // a maximum of 15000. The product link appears only after another 10000ms.
        idleMainLooper(1000);
        assertEquals(View.GONE, details.findViewById(R.id.smv_iv_first_frame).getVisibility());
        SeekBar seekBar = details.findViewById(R.id.smv_seek_bar);
        assertEquals(15000, seekBar.getMax());
        assertTrue(seekBar.getProgress() > 0);
        assertNull(find(details, "同款T恤"));
        idleMainLooper(10000);
        click(details, "同款T恤");
        assertEquals("http://127.0.0.1:18080/?ctl=shop&act=item&id=1", started().getStringExtra("extra_url"));

        // Switching tabs pauses and resumes playback. A pause chosen by the user survives a tab
        // round trip.
        tab("首页");
        assertEquals(PlayState.Paused, state());
        tab("视频");
        assertEquals(PlayState.Playing, state());
        details.findViewById(R.id.view_play_pause).performClick();
        tab("首页");
        tab("视频");
        assertEquals(PlayState.Paused, state());
        details.findViewById(R.id.view_play_pause).performClick();
        assertEquals(PlayState.Playing, state());
    }

    @Test
    public void likeFollowCommentShareReportAndNetworkTip()
    {
        open("第一个视频");
        TextView like = (TextView) side(3);
        like.performClick();
        idleUntil(() -> like.getText().toString().startsWith("已赞"));

        // Follow hides the button. The details view's own follow handler then unfollows and shows
        // it again.
        side(2).performClick();
        idleUntil(() -> side(2).getVisibility() == View.GONE);
        assertEquals("关注成功！", getTextOfLatestToast());
        details.onFocusBtnClick();
        idleUntil(() -> side(2).getVisibility() == View.VISIBLE);
        assertEquals("取消关注成功！", getTextOfLatestToast());

        side(4).performClick();
        assertNotNull(find(dialogView(), "路人：好看 1"));

        // For each share target, the server must record one new entry ending in ":1:" plus the
        // platform code.
        for (String pair : "微信:WEIXIN 朋友圈:WEIXIN_CIRCLE 微博:SINA QQ:QQ QQ空间:QZONE".split(" "))
        {
            int size = shares.size();
            share(pair.split(":")[0]);
            idleUntil(() -> shares.size() > size);
            assertEquals("分享成功", getTextOfLatestToast());
            assertTrue(shares.get(size).endsWith(":1:" + pair.split(":")[1]));
        }

        // A user report is stored with an empty video field; a video report is stored with video
        // 1.
        share("举报用户");
        clickInDialog("政治敏感");
        share("举报视频");
        clickInDialog("侵权");
        idleUntil(() -> reports.contains(me.user_id + ":" + author + ":1:侵权"));
        assertTrue(reports.contains(me.user_id + ":" + author + "::政治敏感"));

        // Switching to a connected mobile network and broadcasting the change must show the
        // mobile-data tip.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertEquals(activity.getString(R.string.smv_network_mobile_tip), getTextOfLatestToast());
        // Without a session on the server, liking must fail with a toast.
        server.sessions.remove("main-me");
        like.performClick();
        idleUntil(() -> "啊喔，点赞失败了哦！".equals(getTextOfLatestToast()));
        // Video 3 is removed from the server data while index 2 is shown and shared, then put back
        // for later tests.
        Video third = videos.remove("3");
        list.showVideo(2);
        share("微信");
        videos.put("3", third);
    }

    @Test
    public void deleteOwnVideoAndNotInterested()
    {
        // Puts the user's own video first in the order. Deleting it through the share menu must
        // move on to the first seeded video.
        addVideo("mine", me.user_id, "我的视频", null);
        order.remove("mine");
        order.add(0, "mine");
        open("我的视频");
        share("删除");
        clickInDialog("确定");
        waitFor("第一个视频");
        assertFalse(videos.containsKey("mine"));

        // A long press offers a not-interested option, which moves on to the second video.
        // notInterested is cleared so later tests start empty.
        details.findViewById(R.id.view_play_pause).performLongClick();
        clickInDialog("不感兴趣");
        waitFor("第二个视频");
        notInterested.clear();
    }

    @Test
    public void downloadAndFollowShoot()
    {
        open("第一个视频");
        ViewGroup overlay = details.findViewById(R.id.smv_progress_download_view);
        TextView progress = (TextView) overlay.getChildAt(1);
        // Download is tapped twice. The second tap must give the duplicate-download toast, and
        // while downloading a long press opens no dialog.
        for (int i = 0; i < 2; i++)
        {
            side(5).performClick();
            find(dialogView(), "下载").performClick();
        }
        assertEquals("视频正在下载中，请勿重复操作！", getTextOfLatestToast());
        details.findViewById(R.id.view_play_pause).performLongClick();
        assertNull(dialogView());
        idleUntil(() -> overlay.getVisibility() == View.GONE && "正在下载视频100%".equals(progress.getText().toString()));
        // The downloaded video is saved in the files directory with a video_ prefix.
        assertTrue(app.getFilesDir().list((d, n) -> n.startsWith("video_")).length > 0);

        share("跟拍");
        idleUntil(() -> overlay.getVisibility() == View.GONE && "正在加载跟拍素材100%".equals(progress.getText().toString()));

        // Video 2 is shown while its URL points at a missing file and restored only after it
        // plays. The follow-shoot load that uses the shown video is then expected to fail.
        Video video = videos.get("2");
        String good = video.video_url;
        video.video_url = good.replace("act=file", "act=missing");
        list.showVideo(1);
        waitFor("第二个视频");
        video.video_url = good;
        share("跟拍");
        idleUntil(() -> "加载跟拍素材失败".equals(getTextOfLatestToast()));
    }

    @Test
    public void authorIconOpensLiveRoomOrHomePage()
    {
        // Marking the author live in room 9 shows a live badge that opens a viewer, which must
        // reach Playing. The entry is removed so the author icon on the second video opens the
        // user home page.
        PKHandlers.rooms.put(author, "9");
        open("第一个视频");
        click(details, "直播中");
        LiveViewerActivity room = start(LiveViewerActivity.class, started());
        idleUntil(() -> room.getPlaySDK().getPlayState() == PlayState.Playing);
        PKHandlers.rooms.remove(author);

        list.showVideo(1);
        waitFor("第二个视频");
        side(1).performClick();
        UserHomeActivity home = start(UserHomeActivity.class, started());
        idleUntil(() -> find(home.getWindow().getDecorView(), "唱歌的人") != null);
    }
}
