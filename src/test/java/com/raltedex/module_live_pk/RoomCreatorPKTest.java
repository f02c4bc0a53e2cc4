package com.raltedex.module_live_pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.livesdk.play.IPlaySDK;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_live.activity.LiveCreatorActivity;
import com.raltedex.module_live.business.RoomCreatorBusiness;
import com.raltedex.module_live_pk.appview.RoomCreatorPKControlView;
import com.raltedex.module_live_pk.business.RoomPKBusiness;
import com.raltedex.module_live_pk.dialog.InvitePKUserDialog;
import com.raltedex.module_live_pk.dialog.PreparePKDialog;
import com.raltedex.module_live_pk.immsg.*;
import com.raltedex.server.ApiServer;
import com.raltedex.server.PKHandlers;
import com.raltedex.test.Env;
import com.sd.lib.eventact.ActivityEventManager;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;
import com.sd.lib.stream.FStream;
import com.sd.lib.stream.FStreamManager;
import com.sd.lib.utils.context.FResUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class RoomCreatorPKTest
{
    private static final HttpUrl URL = HttpUrl.get("http://127.0.0.1:18080/mapi/index.php");
    private ApiServer.User a, b;
    private ActivityController<LiveCreatorActivity> controller;
    private int mMsgStart;
    private RoomCreatorPKControlView pk;

    @Before
    public void setUp() throws Exception
    {
        ApiServer server = Env.start();
        ActivityEventManager.getInstance().init(RuntimeEnvironment.getApplication()); // as FApplication does
        PKHandlers.rooms.clear();
        PKHandlers.invites.clear();
        PKHandlers.pks.clear();
        a = server.user("pk:a", "主播A");
        b = server.user("pk:b", "主播B");
        server.sessions.put("pk-a", a.user_id);
        server.sessions.put("pk-b", b.user_id);
        // "我" is logged in as anchor A (session cookie, local user, IM)
        ModuleHttp.getClient().cookieJar().saveFromResponse(URL, List.of(Cookie.parse(URL, "session=pk-a; Path=/")));
        UserModel user = new UserModel();
        user.setUser_id(a.user_id);
        user.setNick_name(a.nick_name);
        UserModelDao.insertOrUpdate(user);
        FIMManager.getInstance().setLoginUserId(a.user_id);
        for (Class<? extends FIMMsgData> item : List.of(CustomMsgInvitePK.class, CustomMsgAcceptPK.class, CustomMsgRejectPK.class,
                CustomMsgCancelInvitePK.class, CustomMsgPKDuring.class, CustomMsgPKResult.class, CustomMsgPKFinish.class))
        {
            FIMManager.getInstance().registerMsgDataClass(item); // as App.initIM does
        }
        asB("video", "add_video", "");
        mMsgStart = FIMManager.getInstance().getMsgs(b.user_id).size();
    }

    @After
    public void tearDown()
    {
        if (controller != null && !controller.get().isDestroyed())
        {
            controller.pause().stop().destroy();
        }
    }

    /** Anchor B's own request to the API server. */
    private static void asB(String ctl, String act, String params) throws Exception
    {
        Request request = new Request.Builder().url(URL + "?ctl=" + ctl + "&act=" + act + params).header("Cookie", "session=pk-b").build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Anchor B's IM message reaching "me". */
    private void fromB(FIMMsgData data)
    {
        FIMManager.getInstance().receiveMsg(b.user_id, false, b.user_id, data);
        Env.idleUntil(() -> true);
    }

    private FIMMsgData lastSentToB()
    {
        FIMMsgData data = null;
        List<FIMMsg> msgs = FIMManager.getInstance().getMsgs(b.user_id);
        for (FIMMsg msg : msgs.subList(mMsgStart, msgs.size()))
        {
            data = msg.isSelf() ? msg.getData() : data;
        }
        return data;
    }

    private static Dialog dialog()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static Dialog prepareDialog()
    {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PreparePKDialog && d.isShowing()).findFirst().orElse(null);
    }

    /** The texts shown in the latest dialog. */
    private static String texts()
    {
        List<String> list = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), list);
        return String.join("|", list);
    }

    private static void collect(View view, List<String> list)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            collect(((ViewGroup) view).getChildAt(i), list);
        }
    }

    private static void click(int id)
    {
        dialog().findViewById(id).performClick();
    }

    /** The dialogs showing, by class name. */
    private static String showing()
    {
        List<String> list = new ArrayList<>();
        for (Dialog item : ShadowDialog.getShownDialogs())
        {
            if (item.isShowing())
            {
                list.add(item.getClass().getSimpleName());
            }
        }
        return String.join("|", list);
    }

    /** Opens the create dialog as the main screen does and enters the room it creates. */
    private LiveCreatorActivity enterRoom()
    {
        Activity main = Robolectric.setupActivity(Activity.class);
        new LiveCreateDialog(main).show();
        ((EditText) dialog().findViewById(R.id.et_title)).setText("PK直播");
        click(R.id.btn_create);
        Env.idleUntil(() -> dialog() == null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PKHandlers.rooms.get(a.user_id), intent.getStringExtra(LiveCreatorActivity.EXTRA_ROOM_ID));
        controller = Robolectric.buildActivity(LiveCreatorActivity.class, intent).setup();
        pk = controller.get().findViewById(R.id.view_pk);
        return controller.get();
    }

    private void openPrepare()
    {
        controller.get().findViewById(R.id.btn_pk).performClick();
        Env.idleUntil(() -> dialog() instanceof PreparePKDialog);
    }

    @Test
    public void createLiveShowsLicenceFailureAndQuitEndsRoom()
    {
        LiveCreatorActivity room = enterRoom();
        TextView state = room.findViewById(R.id.tv_push_state);
        Env.idleUntil(() -> state.getText().length() > 0);
        assertEquals("推流失败：License校验失败", state.getText().toString());
        assertFalse(room.isFinishing());

        boolean[] quit = {false};
        FStreamManager.getInstance().registerStream(new RoomCreatorBusiness.CreatorQuitRoomCallback()
        {
            @Override
            public void bsCreatorQuitRoom(boolean isDestroyRoom)
            {
                quit[0] = isDestroyRoom;
            }

            @Override
            public Object getTagForStream(Class<? extends FStream> clazz)
            {
                return pk.getStreamTagActivity();
            }
        });
        room.findViewById(R.id.btn_close).performClick();
        assertTrue(quit[0] && room.isFinishing());
        Env.idleUntil(() -> !PKHandlers.rooms.containsKey(a.user_id));
    }

    @Test
    public void prepareAndRandomMatch() throws Exception
    {
        enterRoom();
        asB("video", "end_video", "");
        openPrepare();
        assertEquals("5分钟|10分钟|15分钟|随机匹配|邀请主播", texts());
        click(R.id.btn_random);
        assertEquals("随机匹配|关闭", texts());
        Env.idleUntil(() -> "暂无可匹配的主播".equals(ShadowToast.getTextOfLatestToast()));
        Env.idleUntil(() -> showing().equals("PreparePKDialog"));

        asB("video", "add_video", "");
        ((RadioGroup) prepareDialog().findViewById(R.id.rg_time)).check(2);
        prepareDialog().findViewById(R.id.btn_random).performClick();
        Env.idleUntil(() -> lastSentToB() instanceof CustomMsgInvitePK);
        assertEquals("10", ((CustomMsgInvitePK) lastSentToB()).getPk_time());
        assertTrue(PKHandlers.invites.contains(a.user_id + ">" + b.user_id));
        // closing the prepare dialog stops the invite
        prepareDialog().dismiss();
        Env.idleUntil(() -> lastSentToB() instanceof CustomMsgCancelInvitePK && PKHandlers.invites.isEmpty());
    }

    private void inviteB()
    {
        openPrepare();
        click(R.id.btn_user);
        Env.idleUntil(() -> dialog() instanceof InvitePKUserDialog && texts().equals("主播B"));
    }

    @Test
    public void inviteChosenAnchor() throws Exception
    {
        enterRoom();
        inviteB();
        ((ViewGroup) dialog().findViewById(R.id.ll_users)).getChildAt(0).performClick();
        Env.idleUntil(() -> texts().equals("邀请主播|主播B|关闭"));
        click(R.id.btn_close);
        Env.idleUntil(() -> lastSentToB() instanceof CustomMsgCancelInvitePK && PKHandlers.invites.isEmpty());

        // B ends the live before being picked: the invite fails and the connecting dialog closes
        inviteB();
        asB("video", "end_video", "");
        ((ViewGroup) dialog().findViewById(R.id.ll_users)).getChildAt(0).performClick();
        Env.idleUntil(() -> "对方不在直播或正在对战".equals(ShadowToast.getTextOfLatestToast()));
        Env.idleUntil(() -> showing().equals("PreparePKDialog"));
    }

    private static void clickText(String text)
    {
        ArrayList<View> views = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.stream().filter(v -> ((TextView) v).getText().toString().equals(text)).findFirst().get().performClick();
    }

    /** The states of the PK business and of the opponent's player, in order. */
    private List<Object> recordStates()
    {
        List<Object> states = new ArrayList<>();
        FStreamManager.getInstance().registerStream(new RoomPKBusiness.PKStateCallback()
        {
            @Override
            public void bsPKStateChanged(RoomPKBusiness.State state)
            {
                states.add(state);
            }

            @Override
            public Object getTagForStream(Class<? extends FStream> clazz)
            {
                return pk.getStreamTagActivity();
            }
        });
        FStreamManager.getInstance().registerStream(new IPlaySDK.PlayStateChangeCallback()
        {
            @Override
            public void onPlayStateChanged(IPlaySDK.PlayState state)
            {
                states.add(state);
            }

            @Override
            public Object getTagForStream(Class<? extends FStream> clazz)
            {
                return pk.getStreamTagView();
            }
        });
        return states;
    }

    private void assertPKUI(boolean inPK)
    {
        View video = controller.get().findViewById(R.id.view_video);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) video.getLayoutParams();
        assertEquals(inPK ? pk.getContainerPKMy().getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(inPK ? FResUtil.dp2px(52) : 0, params.topMargin);
        assertEquals(inPK ? View.VISIBLE : View.GONE, pk.findViewById(R.id.iv_stop_pk).getVisibility());
    }

    /** B invites "me" (server and IM); I accept. */
    private void acceptInviteOfB(String params) throws Exception
    {
        asB("pk", "invite", params);
        CustomMsgInvitePK invite = new CustomMsgInvitePK(new UserModel(), "5");
        invite.getUser().setNick_name("主播B");
        fromB(invite);
        assertEquals("主播B邀请你进行5分钟的连麦对战|接受|拒绝", texts());
        click(R.id.btn_confirm);
    }

    @Test
    public void answerOfTheInvitedAnchorAndStop() throws Exception
    {
        enterRoom();
        List<Object> states = recordStates();
        inviteB();
        ((ViewGroup) dialog().findViewById(R.id.ll_users)).getChildAt(0).performClick();
        Env.idleUntil(() -> lastSentToB() instanceof CustomMsgInvitePK);
        fromB(new CustomMsgRejectPK("主播B正忙"));
        assertEquals("申请失败|主播B正忙|确定", texts());
        clickText("确定");
        Env.idleUntil(() -> showing().equals("PreparePKDialog"));

        prepareDialog().findViewById(R.id.btn_random).performClick();
        Env.idleUntil(() -> PKHandlers.invites.contains(a.user_id + ">" + b.user_id));
        asB("pk", "accept", "&from_user_id=" + a.user_id);
        fromB(new CustomMsgAcceptPK());
        Env.idleUntil(() -> pk.getContainerPKOther().getChildCount() == 1 && showing().isEmpty());
        assertPKUI(true);
        assertTrue(pk.getContainerPKMy().getWidth() > 0);

        fromB(new CustomMsgPKDuring());
        fromB(new CustomMsgPKResult());
        pk.findViewById(R.id.iv_stop_pk).performClick();
        assertEquals("确定要关闭连麦对战？|取消|确定", texts());
        clickText("确定");
        assertPKUI(false);
        assertTrue(lastSentToB() instanceof CustomMsgPKFinish);
        assertEquals("[PK, Playing, Result, Idle, None]", states.toString());
        Env.idleUntil(() -> PKHandlers.pks.isEmpty());
    }

    @Test
    public void beingInvited() throws Exception
    {
        enterRoom();
        List<Object> states = recordStates();
        // not invited on the server: accepting fails
        acceptInviteOfB("&to_user_ids=0");
        Env.idleUntil(() -> "邀请已失效".equals(ShadowToast.getTextOfLatestToast()));
        // B cancels
        fromB(new CustomMsgInvitePK(new UserModel(), "5"));
        assertEquals("ReceivePKDialog", showing());
        fromB(new CustomMsgCancelInvitePK());
        Env.idleUntil(() -> showing().isEmpty());
        // I reject
        fromB(new CustomMsgInvitePK(new UserModel(), "5"));
        click(R.id.btn_cancel);
        assertTrue(lastSentToB() instanceof CustomMsgRejectPK);

        acceptInviteOfB("&to_user_ids=" + a.user_id);
        Env.idleUntil(() -> lastSentToB() instanceof CustomMsgAcceptPK && pk.getContainerPKOther().getChildCount() == 1);
        fromB(new CustomMsgPKFinish());
        assertPKUI(false);
        assertEquals("[PK, Playing, Idle, None]", states.toString());
    }

    @Test
    public void quitDuringPK() throws Exception
    {
        enterRoom();
        List<Object> states = recordStates();
        acceptInviteOfB("&to_user_ids=" + a.user_id);
        Env.idleUntil(() -> pk.getContainerPKOther().getChildCount() == 1);
        controller.pause().resume();
        openPrepare();
        controller.get().findViewById(R.id.btn_close).performClick();
        Env.idleUntil(() -> showing().isEmpty());
        tearDown();
        assertEquals("[PK, Playing, Paused, Playing, Idle, None]", states.toString());
        assertTrue(lastSentToB() instanceof CustomMsgPKFinish);
    }
}
