package com.raltedex.module_small_video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.module.livesdk.play.IPlaySDK.PlayState;
import com.raltedex.module_main.MainTestBase;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.activity.UserHomeActivity;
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
        assertEquals(View.VISIBLE, details.findViewById(R.id.smv_play_btn).getVisibility());
        click(nav, "首页");
        click(nav, "视频");
        assertEquals(PlayState.Paused, state());
        playArea.performClick();
        assertEquals(PlayState.Playing, state());
    }

    @Test
    public void likeFollowAndNetworkTip()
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
        for (int i = 0; i < 2; i++)
        {
            side(5).performClick();
            find(dialogView(), "下载").performClick();
        }
        assertEquals("视频正在下载中，请勿重复操作！", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.view_play_pause).performLongClick();
        assertNull(dialogView());
        Env.idleUntil(() -> overlay.getVisibility() == View.GONE);
        assertTrue(RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.startsWith("video_")).length > 0);

        share("跟拍");
        TextView progress = (TextView) ((ViewGroup) overlay).getChildAt(1);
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
