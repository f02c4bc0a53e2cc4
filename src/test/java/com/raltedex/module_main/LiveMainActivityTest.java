package com.raltedex.module_main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltedex.live.R;
import com.raltedex.live.appview.LiveChatC2CNewView;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.event.EReSelectTabLiveBottom;
import com.raltedex.live.module.chat.activity.PrivateChatActivity;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.livesdk.play.IPlaySDK.PlayState;
import com.raltedex.live.module.smv.publish.model.SmvShareInfoModel;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.activity.UserHomeActivity;
import com.raltedex.module_main.appview.LiveMainBottomNavigationView;
import com.raltedex.module_main.appview.LiveMainDiscoveryView;
import com.raltedex.module_main.appview.LiveMainHomeView;
import com.raltedex.module_main.appview.LiveMainRankingView;
import com.raltedex.module_small_video.appview.SMVVideoDetailsView;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.raltedex.server.ApiServer;
import com.raltedex.server.PKHandlers;
import com.raltedex.server.SmallVideoHandlers;
import com.raltedex.test.Env;
import com.sd.lib.cache.FCache;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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
    private final ApiServer server = Env.start();
    private final ApiServer.User me = server.user("main:me", "我的昵称");
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void logIn()
    {
        server.sessions.put("main-me", me.user_id);
        HttpUrl url = HttpUrl.get("http://127.0.0.1:18080/");
        ModuleHttp.getClient().cookieJar().saveFromResponse(url, List.of(Cookie.parse(url, "session=main-me")));
        UserModel user = new UserModel();
        user.setUser_id(me.user_id);
        user.setNick_name(me.nick_name);
        UserModelDao.insertOrUpdate(user);
        FIMManager.getInstance().setLoginUserId(me.user_id);
    }

    @After
    public void tearDown()
    {
        mControllers.forEach(c -> c.pause().stop().destroy());
        server.sessions.remove("main-me");
    }

    private <T extends Activity> T start(Class<T> clazz, Intent intent)
    {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        mControllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private LiveMainActivity launch(int appType)
    {
        server.initConfig.put("app_type", appType);
        Object old = AppRuntimeWorker.getInitActModel();
        RetryInitHandler.getInstance().start();
        Env.idleUntil(() -> AppRuntimeWorker.getInitActModel() != old);
        return start(LiveMainActivity.class, null);
    }

    private static TextView find(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown())
        {
            return (TextView) view;
        }
        TextView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static void click(View root, String text)
    {
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    private View content()
    {
        return ((ViewGroup) activity.findViewById(R.id.fl_main_content)).getChildAt(0);
    }

    private LiveMainBottomNavigationView nav()
    {
        return activity.findViewById(R.id.view_bottom_navigation);
    }

    private boolean transparentStatusBar()
    {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    private void assertVideoMode(boolean videoMode)
    {
        assertEquals(videoMode, ((ColorDrawable) nav().getBackground()).getColor() == 0);
        int margin = ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.fl_main_content).getLayoutParams()).bottomMargin;
        assertEquals(videoMode ? 0 : nav().getMeasuredHeight(), margin);
    }

    @Test
    public void appType0()
    {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "来看直播 http://127.0.0.1:18080/?room_id=7"));
        activity = launch(0);
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra(LiveViewerActivity.EXTRA_ROOM_ID, 0));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(5, nav().getChildCount());
        assertEquals(0, nav().getSelectIndex());
        LiveMainHomeView home = (LiveMainHomeView) content();
        assertEquals("热门", home.getSelectTitleModel().getTitle());
        assertTrue(transparentStatusBar());
        click(home, activity.getString(R.string.live_tab_small_video));
        assertEquals("小视频", home.getSelectTitleModel().getTitle());
        Env.idleUntil(() -> find(home, "@小视频作者") != null);
        assertVideoMode(true);
        click(home, "附近");
        assertVideoMode(false);

        click(nav(), "发现");
        assertTrue(content() instanceof LiveMainDiscoveryView);
        click(nav(), "排行");
        assertTrue(content() instanceof LiveMainRankingView);
        click(nav(), "我的");
        assertNotNull(find(content(), "我的昵称"));
        assertNotNull(find(content(), "ID:" + me.user_id));

        int[] reselected = {-1};
        new FEventObserver<EReSelectTabLiveBottom>()
        {
            @Override
            public void onEvent(EReSelectTabLiveBottom event)
            {
                reselected[0] = event.index;
            }
        }.setLifecycle(activity);
        click(nav(), "我的");
        assertEquals(3, reselected[0]);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        FEventBus.getDefault().post(new ERetryInitSuccess());
        assertTrue(transparentStatusBar());

        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appType1AndChat()
    {
        FIMManager.getInstance().receiveMsg(null, false, "200001", new Gson().fromJson("{\"text\":\"你好\"}", CustomMsgPrivateText.class));
        activity = launch(1);
        assertVideoMode(true);
        click(nav(), "首页");
        assertTrue(content() instanceof LiveMainHomeView);
        click(nav(), "消息");
        assertTrue(content() instanceof LiveChatC2CNewView);
        assertFalse(transparentStatusBar());
        click(content(), "200001：你好");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("200001", intent.getStringExtra("extra_user_id"));
        View root = start(PrivateChatActivity.class, intent).getWindow().getDecorView();
        assertNotNull(find(root, "200001：你好"));
        ((EditText) ((ViewGroup) find(root, "发送").getParent()).getChildAt(2)).setText("在吗");
        click(root, "发送");
        List<FIMMsg> msgs = FIMManager.getInstance().getMsgs("200001");
        assertEquals("在吗", ((CustomMsgPrivateText) msgs.get(msgs.size() - 1).getData()).text);
        assertNotNull(find(root, "我：在吗"));
    }

    @Test
    public void createLiveAndPendingShare()
    {
        FCache.disk().cacheObject().put(new Gson().fromJson("{\"title\":\"新视频\",\"type\":\"WEIXIN\"}", SmvShareInfoModel.class));
        activity = launch(0);
        assertNull(FCache.disk().cacheObject().get(SmvShareInfoModel.class));

        click(nav(), "开播");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(nav(), "开播");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveCreateDialog);

        FCache.disk().cacheObject().put(new SmvShareInfoModel());
        start(LiveMainActivity.class, null);
        assertNotNull(FCache.disk().cacheObject().remove(SmvShareInfoModel.class));
    }

    private void open(String text)
    {
        activity = launch(1);
        list = (SMVVideoListView) ((ViewGroup) activity.findViewById(R.id.fl_main_content)).getChildAt(0);
        details = (SMVVideoDetailsView) list.getChildAt(0);
        waitFor(text);
    }

    private void waitFor(String text)
    {
        Env.idleUntil(() -> find(details, text) != null && state() == PlayState.Playing);
    }

    private PlayState state()
    {
        return details.getPlaySDK().getPlayState();
    }

    private View side(int index)
    {
        return ((ViewGroup) details.findViewById(R.id.smv_sidebar_view)).getChildAt(index);
    }

    private void share(String item)
    {
        side(5).performClick();
        click(dialogView(), item);
    }

    @Test
    public void playsWithProgressProductAndPause()
    {
        open("第一个视频");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, details.findViewById(R.id.smv_iv_first_frame).getVisibility());
        SeekBar seekBar = details.findViewById(R.id.smv_seek_bar);
        assertEquals(15000, seekBar.getMax());
        assertTrue(seekBar.getProgress() > 0);
        assertNull(find(details, "同款T恤"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(details, "同款T恤");
        assertEquals("http://127.0.0.1:18080/?ctl=shop&act=item&id=1", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_url"));

        View nav = activity.findViewById(R.id.view_bottom_navigation);
        click(nav, "首页");
        assertEquals(PlayState.Paused, state());
        click(nav, "视频");
        assertEquals(PlayState.Playing, state());
        View playArea = details.findViewById(R.id.view_play_pause);
        playArea.performClick();
        click(nav, "首页");
        click(nav, "视频");
        assertEquals(PlayState.Paused, state());
        playArea.performClick();
        assertEquals(PlayState.Playing, state());
    }

    @Test
    public void likeFollowCommentShareReportAndNetworkTip()
    {
        open("第一个视频");
        TextView like = (TextView) side(3);
        like.performClick();
        Env.idleUntil(() -> like.getText().toString().startsWith("已赞"));

        side(2).performClick();
        Env.idleUntil(() -> side(2).getVisibility() == View.GONE);
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        details.onFocusBtnClick();
        Env.idleUntil(() -> side(2).getVisibility() == View.VISIBLE);
        assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());

        side(4).performClick();
        assertNotNull(find(dialogView(), "路人：好看 1"));

        String[] channels = {"微信", "朋友圈", "微博", "QQ", "QQ空间"}, types = {"WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE"};
        for (int i = 0; i < channels.length; i++)
        {
            int size = SmallVideoHandlers.shares.size();
            share(channels[i]);
            Env.idleUntil(() -> SmallVideoHandlers.shares.size() > size);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(SmallVideoHandlers.shares.get(size).endsWith(":1:" + types[i]));
        }

        String author = server.user("seed:author", "").user_id;
        share("举报用户");
        Env.idleUntil(() -> dialogView() != null && find(dialogView(), "色情低俗") != null);
        click(dialogView(), "政治敏感");
        share("举报视频");
        Env.idleUntil(() -> dialogView() != null && find(dialogView(), "侵权") != null);
        click(dialogView(), "侵权");
        Env.idleUntil(() -> SmallVideoHandlers.reports.contains(me.user_id + ":" + author + ":1:侵权"));
        assertTrue(SmallVideoHandlers.reports.contains(me.user_id + ":" + author + "::政治敏感"));
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.smv_network_mobile_tip), ShadowToast.getTextOfLatestToast());
        server.sessions.remove("main-me");
        like.performClick();
        Env.idleUntil(() -> "啊喔，点赞失败了哦！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteOwnVideoAndNotInterested()
    {
        SmallVideoHandlers.addVideo("mine", me.user_id, "我的视频", null);
        SmallVideoHandlers.order.remove("mine");
        SmallVideoHandlers.order.add(0, "mine");
        open("我的视频");
        share("删除");
        click(dialogView(), "确定");
        waitFor("第一个视频");
        assertFalse(SmallVideoHandlers.videos.containsKey("mine"));

        details.findViewById(R.id.view_play_pause).performLongClick();
        click(dialogView(), "不感兴趣");
        waitFor("第二个视频");
        SmallVideoHandlers.notInterested.clear();
    }

    @Test
    public void downloadAndFollowShoot()
    {
        open("第一个视频");
        View overlay = details.findViewById(R.id.smv_progress_download_view);
        TextView progress = (TextView) ((ViewGroup) overlay).getChildAt(1);
        for (int i = 0; i < 2; i++)
        {
            side(5).performClick();
            find(dialogView(), "下载").performClick();
        }
        assertEquals("视频正在下载中，请勿重复操作！", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.view_play_pause).performLongClick();
        assertNull(dialogView());
        Env.idleUntil(() -> overlay.getVisibility() == View.GONE && "正在下载视频100%".equals(progress.getText().toString()));
        assertTrue(RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.startsWith("video_")).length > 0);

        share("跟拍");
        Env.idleUntil(() -> overlay.getVisibility() == View.GONE && "正在加载跟拍素材100%".equals(progress.getText().toString()));

        SmallVideoHandlers.Video video = SmallVideoHandlers.videos.get("2");
        String good = video.video_url;
        video.video_url = good.replace("act=file", "act=missing");
        list.showVideo(1);
        waitFor("第二个视频");
        video.video_url = good;
        share("跟拍");
        Env.idleUntil(() -> "加载跟拍素材失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authorIconOpensLiveRoomOrHomePage()
    {
        String author = server.user("seed:author", "").user_id;
        PKHandlers.rooms.put(author, "9");
        open("第一个视频");
        click(details, "直播中");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, intent.getIntExtra(LiveViewerActivity.EXTRA_ROOM_ID, 0));
        LiveViewerActivity room = start(LiveViewerActivity.class, intent);
        Env.idleUntil(() -> room.getPlaySDK().getPlayState() == PlayState.Playing);
        PKHandlers.rooms.remove(author);

        list.showVideo(1);
        waitFor("第二个视频");
        side(1).performClick();
        UserHomeActivity home = start(UserHomeActivity.class, shadowOf(activity).getNextStartedActivity());
        Env.idleUntil(() -> find(home.getWindow().getDecorView(), "唱歌的人") != null);
    }
}
