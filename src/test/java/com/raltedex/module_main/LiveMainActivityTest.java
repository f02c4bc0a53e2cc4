package com.raltedex.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
import com.raltedex.server.PKHandlers;
import com.sd.lib.cache.FCache;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;
import com.raltedex.test.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        return ((FrameLayout) activity.findViewById(R.id.fl_main_content)).getChildAt(0);
    }

    private LiveMainBottomNavigationView nav()
    {
        return activity.findViewById(R.id.view_bottom_navigation);
    }

    private boolean transparentStatusBar()
    {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    private boolean videoMode()
    {
        return ((ColorDrawable) nav().getBackground()).getColor() == 0;
    }

    private int contentMargin()
    {
        return ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.fl_main_content).getLayoutParams()).bottomMargin;
    }

    @Test
    public void appType0TabsAndLaunchTask()
    {
        PKHandlers.rooms.put("anchor-on-air", "7");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "来看直播 http://127.0.0.1:18080/?ctl=video&act=share&room_id=7"));
        activity = launch(0);

        // the launch task checked the clipboard once the screen was up
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra(LiveViewerActivity.EXTRA_ROOM_ID, 0));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(5, nav().getChildCount());
        assertEquals(0, nav().getSelectIndex());
        assertTrue(content() instanceof LiveMainHomeView);
        assertEquals("热门", ((LiveMainHomeView) content()).getSelectTitleModel().getTitle());
        assertTrue(transparentStatusBar());
        assertFalse(videoMode());

        click(nav(), "发现");
        assertTrue(content() instanceof LiveMainDiscoveryView);
        click(nav(), "排行");
        assertTrue(content() instanceof LiveMainRankingView);
        click(nav(), "我的");
        assertTrue(content() instanceof LiveMainMeView);
        assertNotNull(find(content(), "我的昵称"));
        assertNotNull(find(content(), "ID:" + me.user_id));
        assertTrue(transparentStatusBar());

        List<Integer> reselected = new ArrayList<>();
        List<Boolean> toggles = new ArrayList<>();
        FEventObserver<EReSelectTabLiveBottom> o1 = new FEventObserver<EReSelectTabLiveBottom>()
        {
            @Override
            public void onEvent(EReSelectTabLiveBottom event)
            {
                reselected.add(event.index);
            }
        }.register();
        FEventObserver<SMVTogglePlayEvent> o2 = new FEventObserver<SMVTogglePlayEvent>()
        {
            @Override
            public void onEvent(SMVTogglePlayEvent event)
            {
                toggles.add(event.isActive);
            }
        }.register();
        click(nav(), "我的");
        assertEquals(List.of(3), reselected);
        assertTrue(toggles.isEmpty());
        // a successful init retry selects the current tab again
        FEventBus.getDefault().post(new ERetryInitSuccess());
        assertEquals(List.of(false), toggles);
        assertTrue(content() instanceof LiveMainMeView);
        o1.unregister();
        o2.unregister();

        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSmallVideoTitle()
    {
        activity = launch(0);
        LiveMainHomeView home = (LiveMainHomeView) content();
        click(home, activity.getString(R.string.live_tab_small_video));
        assertEquals("小视频", home.getSelectTitleModel().getTitle());
        Env.idleUntil(() -> find(home, "@小视频作者") != null);
        assertTrue(videoMode());
        assertEquals(0, contentMargin());

        click(home, "附近");
        assertFalse(videoMode());
        assertEquals(nav().getMeasuredHeight(), contentMargin());
    }

    @Test
    public void appType1TabsAndChat()
    {
        FIMManager.getInstance().receiveMsg(null, false, "200001", new Gson().fromJson("{\"text\":\"你好\"}", CustomMsgPrivateText.class));
        activity = launch(1);
        assertEquals(0, nav().getSelectIndex());
        assertTrue(content() instanceof SMVVideoListView);
        assertTrue(videoMode());
        assertEquals(0, contentMargin());
        assertTrue(transparentStatusBar());

        click(nav(), "首页");
        assertTrue(content() instanceof LiveMainHomeView);
        assertFalse(videoMode());

        click(nav(), "消息");
        assertTrue(content() instanceof LiveChatC2CNewView);
        assertFalse(transparentStatusBar());
        assertNull(find(content(), "返回"));
        click(content(), "200001：你好");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("200001", intent.getStringExtra("extra_user_id"));

        PrivateChatActivity chat = start(PrivateChatActivity.class, intent);
        View root = chat.getWindow().getDecorView();
        assertNotNull(find(root, "200001：你好"));
        findEdit(root).setText("在吗");
        click(root, "发送");
        List<FIMMsg> msgs = FIMManager.getInstance().getMsgs("200001");
        assertEquals("在吗", ((CustomMsgPrivateText) msgs.get(msgs.size() - 1).getData()).text);
        assertNotNull(find(root, "我：在吗"));
    }

    private static android.widget.EditText findEdit(View view)
    {
        if (view instanceof android.widget.EditText)
        {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                android.widget.EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void createLiveAsksForCameraAndMicrophone()
    {
        activity = launch(0);
        click(nav(), "开播");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(nav(), "开播");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveCreateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pendingShareSentOnResume()
    {
        Gson gson = new Gson();
        FCache.disk().cacheObject().put(gson.fromJson("{\"title\":\"新视频\",\"clickUrl\":\"http://127.0.0.1/v\",\"type\":\"WEIXIN\"}", SmvShareInfoModel.class));
        activity = launch(0);
        assertNull(FCache.disk().cacheObject().get(SmvShareInfoModel.class));

        // a media without a platform stays cached
        FCache.disk().cacheObject().put(gson.fromJson("{\"title\":\"新视频\"}", SmvShareInfoModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        start(LiveMainActivity.class, null);
        assertNotNull(FCache.disk().cacheObject().get(SmvShareInfoModel.class));
        FCache.disk().cacheObject().remove(SmvShareInfoModel.class);
    }
}
