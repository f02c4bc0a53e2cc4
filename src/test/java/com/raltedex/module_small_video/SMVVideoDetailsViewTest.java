package com.raltedex.module_small_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.activity.LiveWebViewActivity;
import com.raltedex.live.module.livesdk.play.IPlaySDK;
import com.raltedex.module_main.MainTestBase;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.activity.UserHomeActivity;
import com.raltedex.module_small_video.activity.SMVVideoActivity;
import com.raltedex.module_small_video.appview.SMVVideoDetailsView;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.raltedex.server.PKHandlers;
import com.raltedex.server.SmallVideoHandlers;
import com.raltedex.test.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SMVVideoDetailsViewTest extends MainTestBase
{
    private LiveMainActivity activity;
    private SMVVideoListView list;
    private SMVVideoDetailsView details;

    /** App type 1: the small-video list is the first tab; waits until the shown video plays. */
    private void open(String text)
    {
        activity = launch(1);
        list = (SMVVideoListView) ((FrameLayout) activity.findViewById(R.id.fl_main_content)).getChildAt(0);
        details = (SMVVideoDetailsView) list.getChildAt(0);
        Env.idleUntil(() -> find(details, text) != null && details.getPlaySDK().getPlayState() == IPlaySDK.PlayState.Playing);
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

    private void idle(Duration duration)
    {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playsWithProgressProductAndPause()
    {
        open("第一个视频");
        assertNotNull(find(details, "@小视频作者"));
        idle(Duration.ofMillis(10));
        assertEquals(View.GONE, details.findViewById(R.id.smv_iv_first_frame).getVisibility());

        SeekBar seekBar = details.findViewById(R.id.smv_seek_bar);
        idle(Duration.ofSeconds(1));
        assertEquals(15000, seekBar.getMax());
        assertTrue(seekBar.getProgress() > 0);
        // the product view opens by itself past 60 %
        assertEquals(seekBar.getProgress() > 9000, find(details, "同款T恤") != null);
        idle(Duration.ofSeconds(10));
        click(details, "同款T恤");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/?ctl=shop&act=item&id=1", intent.getStringExtra("extra_url"));
        click(details, "推荐商品");
        assertNotNull(find(details, "同款T恤"));

        View playArea = details.findViewById(R.id.view_play_pause);
        playArea.performClick();
        assertEquals(IPlaySDK.PlayState.Paused, details.getPlaySDK().getPlayState());
        assertEquals(View.VISIBLE, details.findViewById(R.id.smv_play_btn).getVisibility());
        // leaving the tab and coming back keeps the user's pause
        click(activity.findViewById(R.id.view_bottom_navigation), "首页");
        click(activity.findViewById(R.id.view_bottom_navigation), "视频");
        assertEquals(IPlaySDK.PlayState.Paused, details.getPlaySDK().getPlayState());
        playArea.performClick();
        assertEquals(IPlaySDK.PlayState.Playing, details.getPlaySDK().getPlayState());
    }

    @Test
    public void likeAndFollow()
    {
        open("第一个视频");
        TextView like = (TextView) side(3);
        boolean liked = like.getText().toString().startsWith("已赞");
        like.performClick();
        Env.idleUntil(() -> like.getText().toString().startsWith("已赞") != liked);

        assertEquals(View.VISIBLE, side(2).getVisibility());
        side(2).performClick();
        Env.idleUntil(() -> side(2).getVisibility() == View.GONE);
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        details.onFocusBtnClick();
        Env.idleUntil(() -> side(2).getVisibility() == View.VISIBLE);
        assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsShareAndReport()
    {
        open("第一个视频");
        side(4).performClick();
        assertNotNull(find(dialogView(), "路人：好看 1"));

        String[] channels = {"微信", "朋友圈", "微博", "QQ", "QQ空间"};
        String[] types = {"WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE"};
        for (int i = 0; i < channels.length; i++)
        {
            int size = SmallVideoHandlers.shares.size();
            share(channels[i]);
            Env.idleUntil(() -> SmallVideoHandlers.shares.size() > size);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(SmallVideoHandlers.shares.toString(), SmallVideoHandlers.shares.get(size).endsWith(":1:" + types[i]));
        }

        String author = server.user("seed:author", "").user_id;
        share("举报用户");
        // the menu lists the report types from the server by name
        Env.idleUntil(() -> dialogView() != null && find(dialogView(), "色情低俗") != null);
        click(dialogView(), "政治敏感");
        Env.idleUntil(() -> SmallVideoHandlers.reports.contains(me.user_id + ":" + author + "::政治敏感"));
        share("举报视频");
        Env.idleUntil(() -> dialogView() != null && find(dialogView(), "侵权") != null);
        click(dialogView(), "侵权");
        Env.idleUntil(() -> SmallVideoHandlers.reports.contains(me.user_id + ":" + author + ":1:侵权"));
    }

    @Test
    public void deleteOwnVideoAndNotInterested()
    {
        SmallVideoHandlers.addVideo(server, "mine", me.user_id, "我的视频", null);
        SmallVideoHandlers.order.remove("mine");
        SmallVideoHandlers.order.add(0, "mine");
        open("我的视频");
        share("删除");
        click(dialogView(), "确定");
        Env.idleUntil(() -> find(details, "第一个视频") != null);
        assertFalse(SmallVideoHandlers.videos.containsKey("mine"));

        try
        {
            details.findViewById(R.id.view_play_pause).performLongClick();
            click(dialogView(), "不感兴趣");
            Env.idleUntil(() -> find(details, "第二个视频") != null);
            assertTrue(SmallVideoHandlers.notInterested.contains(me.user_id + ":1"));
        } finally
        {
            SmallVideoHandlers.notInterested.clear();
        }
    }

    @Test
    public void downloadAndFollowShoot()
    {
        String good = SmallVideoHandlers.videos.get("2").video_url;
        SmallVideoHandlers.videos.get("2").video_url = good.replace("act=file", "act=missing");
        try
        {
            open("第一个视频");
            View overlay = details.findViewById(R.id.smv_progress_download_view);
            side(5).performClick();
            find(dialogView(), "下载").performClick();
            // a running task refuses another and the long press menu
            side(5).performClick();
            find(dialogView(), "下载").performClick();
            assertEquals("视频正在下载中，请勿重复操作！", ShadowToast.getTextOfLatestToast());
            assertTrue(details.findViewById(R.id.view_play_pause).performLongClick());
            assertNull(dialogView());
            Env.idleUntil(() -> overlay.getVisibility() == View.GONE);
            assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "").list((d, n) -> n.startsWith("video_")).length > 0);

            share("跟拍");
            TextView progress = (TextView) ((ViewGroup) overlay).getChildAt(1);
            Env.idleUntil(() -> overlay.getVisibility() == View.GONE && "正在加载跟拍素材100%".equals(progress.getText().toString()));

            list.showVideo(1);
            Env.idleUntil(() -> find(details, "第二个视频") != null);
            share("跟拍");
            Env.idleUntil(() -> "加载跟拍素材失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally
        {
            SmallVideoHandlers.videos.get("2").video_url = good;
        }
    }

    @Test
    public void authorIconOpensLiveRoomOrHomePage()
    {
        String author = server.user("seed:author", "").user_id;
        PKHandlers.rooms.put(author, "9");
        try
        {
            open("第一个视频");
            click(details, "直播中");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(9, intent.getIntExtra(LiveViewerActivity.EXTRA_ROOM_ID, 0));
            LiveViewerActivity room = start(LiveViewerActivity.class, intent);
            Env.idleUntil(() -> room.getPlaySDK().getPlayState() == IPlaySDK.PlayState.Playing);
            assertNotNull(find(room.getWindow().getDecorView(), "直播间 9"));
        } finally
        {
            PKHandlers.rooms.remove(author);
        }

        list.showVideo(1);
        Env.idleUntil(() -> find(details, "第二个视频") != null);
        side(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), intent.getComponent().getClassName());
        UserHomeActivity home = start(UserHomeActivity.class, intent);
        Env.idleUntil(() -> find(home.getWindow().getDecorView(), "唱歌的人") != null);
    }

    @Test
    public void mobileNetworkTipAndSharedVideoLink()
    {
        open("第一个视频");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.smv_network_mobile_tip), ShadowToast.getTextOfLatestToast());

        // a shared video link on the clipboard opens that video on its own page
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1:18080/?ctl=smv&act=share_page&weibo_id=3"));
        new com.raltedex.live.utils.LiveVideoChecker(activity).checkClipboard();
        SMVVideoActivity page = start(SMVVideoActivity.class, shadowOf(activity).getNextStartedActivity());
        Env.idleUntil(() -> find(page.getWindow().getDecorView(), "第三个视频") != null);
        SeekBar seekBar = page.findViewById(R.id.smv_seek_bar);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) seekBar.getLayoutParams()).bottomMargin);
    }
}
