package com.raltedex.module_main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.raltedex.live.R;
import com.raltedex.live.appview.LiveChatC2CNewView;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.event.EReSelectTabLiveBottom;
import com.raltedex.live.module.chat.activity.PrivateChatActivity;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.smv.publish.model.SmvShareInfoModel;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.appview.LiveMainBottomNavigationView;
import com.raltedex.module_main.appview.LiveMainDiscoveryView;
import com.raltedex.module_main.appview.LiveMainHomeView;
import com.raltedex.module_main.appview.LiveMainMeView;
import com.raltedex.module_main.appview.LiveMainRankingView;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.raltedex.module_small_video.event.SMVTogglePlayEvent;
import com.raltedex.test.Env;
import com.sd.lib.cache.FCache;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveMainActivityTest extends MainTestBase
{
    private LiveMainActivity activity;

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
        assertTrue(content() instanceof LiveMainMeView);
        assertNotNull(find(content(), "我的昵称"));
        assertNotNull(find(content(), "ID:" + me.user_id));
        assertTrue(transparentStatusBar());

        List<Object> events = new ArrayList<>();
        new FEventObserver<EReSelectTabLiveBottom>()
        {
            @Override
            public void onEvent(EReSelectTabLiveBottom event)
            {
                events.add(event.index);
            }
        }.setLifecycle(activity);
        new FEventObserver<SMVTogglePlayEvent>()
        {
            @Override
            public void onEvent(SMVTogglePlayEvent event)
            {
                events.add(event.isActive);
            }
        }.setLifecycle(activity);
        click(nav(), "我的");
        FEventBus.getDefault().post(new ERetryInitSuccess());
        assertEquals(List.of(3, false), events);
        assertTrue(content() instanceof LiveMainMeView);

        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appType1AndChat()
    {
        FIMManager.getInstance().receiveMsg(null, false, "200001", new Gson().fromJson("{\"text\":\"你好\"}", CustomMsgPrivateText.class));
        activity = launch(1);
        assertTrue(content() instanceof SMVVideoListView);
        assertVideoMode(true);
        assertTrue(transparentStatusBar());
        click(nav(), "首页");
        assertTrue(content() instanceof LiveMainHomeView);
        click(nav(), "消息");
        assertTrue(content() instanceof LiveChatC2CNewView);
        assertFalse(transparentStatusBar());
        click(content(), "200001：你好");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("200001", intent.getStringExtra("extra_user_id"));

        PrivateChatActivity chat = start(PrivateChatActivity.class, intent);
        View root = chat.getWindow().getDecorView();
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
}
