/*
 * Robolectric tests of the PK battle flow in LiveCreatorActivity. Host A is the device user,
 * logged in by the pk-a session cookie. Host B exists only as direct HTTP calls carrying the pk-b
 * cookie and as IM messages injected as if sent by B. The test registers itself as a stream for PK
 * state and play state callbacks and records every change in states, which tests compare as a
 * whole sequence. Dialogs are driven by clicking visible TextViews found by text in the latest
 * showing dialog. Messages A sent to B are read from B's conversation after the index recorded in
 * setUp.
 */
package com.raltedex.module_live_pk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.raltedex.live.R;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.im.ModuleIM;
import com.raltedex.live.module.livesdk.play.IPlaySDK;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_live.activity.LiveCreatorActivity;
import com.raltedex.module_live_pk.appview.RoomCreatorPKControlView;
import com.raltedex.module_live_pk.business.RoomPKBusiness;
import com.raltedex.module_live_pk.dialog.PreparePKDialog;
import com.raltedex.module_live_pk.immsg.*;
import com.raltedex.server.ApiServer;
import com.raltedex.server.PKHandlers;
import com.raltedex.test.Env;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.*;
import com.sd.lib.stream.*;
import com.sd.lib.utils.context.FResUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.stream.Collectors;

import okhttp3.*;

@RunWith(RobolectricTestRunner.class)
public class RoomCreatorPKTest implements RoomPKBusiness.PKStateCallback, IPlaySDK.PlayStateChangeCallback
{
    /**
     * The cookie for A is bound to this URL, so the app's client sends session=pk-a here. B's
     * requests use the same endpoint.
     */
    private static final HttpUrl URL = HttpUrl.get("http://127.0.0.1:18080/mapi/index.php");
    private ApiServer.User a, b;
    private ActivityController<LiveCreatorActivity> controller;
    private RoomCreatorPKControlView pk;
    /**
     * Size of B's conversation at the end of setUp. sentToB looks only after this index, so
     * earlier messages are ignored.
     */
    private int msgStart;
    /**
     * Holds RoomPKBusiness.State and PlayState values in callback order. Its toString gives
     * sequences such as "[PK, Playing, Idle, None]".
     */
    private final List<Object> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception
    {
        ApiServer server = Env.start();
        // These PKHandlers maps are static, so they are cleared to keep rooms, invites and PKs
        // from an earlier test out of this one.
        PKHandlers.rooms.clear();
        PKHandlers.invites.clear();
        PKHandlers.pks.clear();
        a = server.user("pk:a", "主播A");
        b = server.user("pk:b", "主播B");
        // Maps each cookie session value to a user id, which is how the server knows who is
        // calling.
        server.sessions.put("pk-a", a.user_id);
        server.sessions.put("pk-b", b.user_id);
        ModuleHttp.getClient().cookieJar().saveFromResponse(URL, List.of(Cookie.parse(URL, "session=pk-a")));
        UserModel user = new UserModel();
        user.setUser_id(a.user_id);
        // A local user with A's id makes the app treat A as the logged-in host.
        UserModelDao.insertOrUpdate(user);
        ModuleIM.init(RuntimeEnvironment.getApplication());
        // B opens a live room on the server, so B can be matched or invited.
        asB("video&act=add_video");
        msgStart = FIMManager.getInstance().getMsgs(b.user_id).size();
    }

    @After
    public void tearDown()
    {
        // The quit test destroys the activity itself and then calls tearDown, so destruction runs
        // only when it has not happened yet.
        if (!controller.get().isDestroyed())
        {
            controller.pause().stop().destroy();
        }
    }

    @Override
    public void bsPKStateChanged(RoomPKBusiness.State state)
    {
        states.add(state);
    }

    @Override
    public void onPlayStateChanged(IPlaySDK.PlayState state)
    {
        states.add(state);
    }

    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        // The play-state callback stream is tagged with the PK view's play tag, and every other
        // stream with the view's activity tag.
        return clazz == IPlaySDK.PlayStateChangeCallback.class ? pk.getStreamTagView() : pk.getStreamTagActivity();
    }

    private static void asB(String query) throws Exception
    {
        // Uses a new OkHttpClient instead of the app's client, so only B's cookie is sent. The
        // response is closed and not checked.
        new OkHttpClient().newCall(new Request.Builder().url(URL + "?ctl=" + query).header("Cookie", "session=pk-b").build()).execute().close();
    }

    private void fromB(FIMMsgData data)
    {
        // Delivers the data into B's conversation as if B sent it, then idles once so the app
        // reacts.
        FIMManager.getInstance().receiveMsg(b.user_id, false, b.user_id, data);
        Env.idleUntil(() -> true);
    }

    private FIMMsgData sentToB()
    {
        List<FIMMsg> msgs = FIMManager.getInstance().getMsgs(b.user_id);
        // The reduce keeps the last element, so this returns A's latest self-sent message since
        // msgStart, or null if there is none.
        return msgs.subList(msgStart, msgs.size()).stream().filter(FIMMsg::isSelf).map(FIMMsg::getData).reduce(null, (x, y) -> y);
    }

    private static String showing()
    {
        // Simple class names of showing dialogs joined by "|", for example "PreparePKDialog". It
        // is the empty string when no dialog is showing.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).map(d -> d.getClass().getSimpleName()).collect(Collectors.joining("|"));
    }

    private static Dialog dialog(Class<?> clazz)
    {
        // The last showing dialog of the given class, or null. With Dialog.class it matches any
        // showing dialog.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && clazz.isInstance(d)).reduce(null, (x, y) -> y);
    }

    private static List<TextView> views(View view, List<TextView> list)
    {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
        {
            list.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            views(((ViewGroup) view).getChildAt(i), list);
        }
        return list;
    }

    private static List<TextView> textViews()
    {
        // A dialog must be showing, because dialog returns null otherwise.
        return views(dialog(Dialog.class).getWindow().getDecorView(), new ArrayList<>());
    }

    private static String texts()
    {
        return textViews().stream().map(TextView::getText).collect(Collectors.joining("|"));
    }

    private static void click(String text)
    {
        // Clicks the first visible exact match. If none exists, get throws and the test fails.
        textViews().stream().filter(v -> text.contentEquals(v.getText())).findFirst().get().performClick();
    }

    private void enterRoom()
    {
        // A bare Activity hosts the create-live dialog. Starting live must close every dialog and
        // start LiveCreatorActivity with the room id the server recorded for A.
        Activity main = Robolectric.setupActivity(Activity.class);
        new LiveCreateDialog(main).show();
        click("开始直播");
        Env.idleUntil(() -> showing().isEmpty());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PKHandlers.rooms.get(a.user_id), intent.getStringExtra(LiveCreatorActivity.EXTRA_ROOM_ID));
        controller = Robolectric.buildActivity(LiveCreatorActivity.class, intent).setup();
        pk = controller.get().findViewById(R.id.view_pk);
        // Registers this object so the PK state and play state callbacks append to states.
        FStreamManager.getInstance().registerStream(this);
    }

    private void clickRoom(int id)
    {
        controller.get().findViewById(id).performClick();
        Env.idleUntil(() -> true);
    }

    private void openPrepare()
    {
        clickRoom(R.id.btn_pk);
        // Waits until PreparePKDialog is the only showing dialog.
        Env.idleUntil(() -> showing().equals("PreparePKDialog"));
    }

    private void inviteB()
    {
        click("邀请主播");
        // The invite list's only visible text must be B's nickname.
        Env.idleUntil(() -> texts().equals("主播B"));
        click("主播B");
    }

    private void assertPKUI(boolean inPK)
    {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) controller.get().findViewById(R.id.view_video).getLayoutParams();
        // During PK, the local video shrinks to 180dp wide with a 52dp top margin, the stop button
        // shows, and the PK container holds one view for the other host. Outside PK, the video is
        // full width with no margin and the stop button is gone.
        assertEquals(inPK ? FResUtil.dp2px(180) : ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(inPK ? FResUtil.dp2px(52) : 0, params.topMargin);
        assertEquals(inPK ? View.VISIBLE : View.GONE, pk.findViewById(R.id.iv_stop_pk).getVisibility());
        assertEquals(inPK ? 1 : 0, pk.getContainerPKOther().getChildCount());
    }

    private void acceptInviteOfB(String to) throws Exception
    {
        // B first records an invite on the server for the given user ids, then sends the IM invite
        // with a 5-minute time. The accept/reject dialog must show that text. With a target other
        // than A's id, accepting is expected to fail.
        asB("pk&act=invite&to_user_ids=" + to);
        CustomMsgInvitePK invite = new CustomMsgInvitePK(new UserModel(), "5");
        invite.getUser().setNick_name("主播B");
        fromB(invite);
        assertEquals("主播B邀请你进行5分钟的连麦对战|接受|拒绝", texts());
        click("接受");
    }

    @Test
    public void prepareAndRandomMatch() throws Exception
    {
        enterRoom();
        // B's room is ended first, so random matching finds nobody. A toast appears and the
        // prepare dialog returns.
        asB("video&act=end_video");
        openPrepare();
        assertEquals("5分钟|10分钟|15分钟|随机匹配|邀请主播", texts());
        click("随机匹配");
        assertEquals("随机匹配|关闭", texts());
        Env.idleUntil(() -> "暂无可匹配的主播".equals(ShadowToast.getTextOfLatestToast()) && showing().equals("PreparePKDialog"));

        // B is live again. Selecting id 2 in the time group results in an invite whose pk_time is
        // "10".
        asB("video&act=add_video");
        ((RadioGroup) dialog(Dialog.class).findViewById(R.id.rg_time)).check(2);
        click("随机匹配");
        Env.idleUntil(() -> sentToB() instanceof CustomMsgInvitePK && PKHandlers.invites.contains(a.user_id + ">" + b.user_id));
        assertEquals("10", ((CustomMsgInvitePK) sentToB()).getPk_time());
        // Dismissing the prepare dialog while a match is pending must send B a cancel message and
        // clear the server's invites.
        dialog(PreparePKDialog.class).dismiss();
        Env.idleUntil(() -> sentToB() instanceof CustomMsgCancelInvitePK && PKHandlers.invites.isEmpty());
    }

    @Test
    public void inviteChosenAnchorAnswersAndStop() throws Exception
    {
        enterRoom();
        openPrepare();
        inviteB();
        // The first invite opens the connecting dialog. Closing it must cancel the invite in the
        // same way.
        Env.idleUntil(() -> showing().endsWith("PKConnectingDialog") && texts().equals("邀请主播|主播B|关闭"));
        click("关闭");
        Env.idleUntil(() -> sentToB() instanceof CustomMsgCancelInvitePK && PKHandlers.invites.isEmpty());
        inviteB();
        Env.idleUntil(() -> sentToB() instanceof CustomMsgInvitePK);
        // B rejects with a reason, which the failure dialog must show. Confirming returns to the
        // prepare dialog.
        fromB(new CustomMsgRejectPK("主播B正忙"));
        assertEquals("申请失败|主播B正忙|确定", texts());
        click("确定");
        Env.idleUntil(() -> showing().equals("PreparePKDialog"));

        click("邀请主播");
        Env.idleUntil(() -> texts().equals("主播B"));
        // B ends the room after the list loaded but before the click, so the server refuses the
        // invite and a toast appears.
        asB("video&act=end_video");
        click("主播B");
        Env.idleUntil(() -> "对方不在直播或正在对战".equals(ShadowToast.getTextOfLatestToast()) && showing().equals("PreparePKDialog"));

        asB("video&act=add_video");
        inviteB();
        // Waits until A's invite request has finished before B accepts it on the server.
        Env.idleUntil(() -> ModuleHttp.getClient().dispatcher().runningCallsCount() == 0);
        Env.idleUntil(() -> true);
        asB("pk&act=accept&from_user_id=" + a.user_id);
        // B's accept message must open the PK layout and close every dialog.
        fromB(new CustomMsgAcceptPK());
        Env.idleUntil(() -> pk.getContainerPKOther().getChildCount() == 1 && showing().isEmpty());
        assertPKUI(true);

        fromB(new CustomMsgPKDuring());
        fromB(new CustomMsgPKResult());
        // Stopping requires confirmation. After confirming, the layout reverts and a finish
        // message goes to B.
        clickRoom(R.id.iv_stop_pk);
        assertEquals("确定要关闭连麦对战？|取消|确定", texts());
        click("确定");
        assertPKUI(false);
        assertTrue(sentToB() instanceof CustomMsgPKFinish);
        assertEquals("[PK, Playing, Result, Idle, None]", states.toString());
    }

    @Test
    public void beingInvited() throws Exception
    {
        enterRoom();
        // An invite aimed at another id cannot be accepted, so an expired-invite toast is
        // expected. An invite followed by B's cancel leaves no dialog, and rejecting sends B a
        // reject message.
        acceptInviteOfB("0");
        Env.idleUntil(() -> "邀请已失效".equals(ShadowToast.getTextOfLatestToast()));
        fromB(new CustomMsgInvitePK(new UserModel(), "5"));
        fromB(new CustomMsgCancelInvitePK());
        assertEquals("", showing());
        fromB(new CustomMsgInvitePK(new UserModel(), "5"));
        click("拒绝");
        assertTrue(sentToB() instanceof CustomMsgRejectPK);

        // A real invite to A. Accepting sends an accept message and starts PK, and B's finish
        // message ends it. No Result state appears because no result message was sent.
        acceptInviteOfB(a.user_id);
        Env.idleUntil(() -> sentToB() instanceof CustomMsgAcceptPK && pk.getContainerPKOther().getChildCount() == 1);
        fromB(new CustomMsgPKFinish());
        assertPKUI(false);
        assertEquals("[PK, Playing, Idle, None]", states.toString());
    }

    @Test
    public void createLiveShowsLicenceFailureAndQuitDuringPKEndsRoom() throws Exception
    {
        enterRoom();
        TextView state = controller.get().findViewById(R.id.tv_push_state);
        // The push state text is set asynchronously. In this environment it reports a licence
        // check failure.
        Env.idleUntil(() -> state.length() > 0);
        assertEquals("推流失败：License校验失败", state.getText().toString());
        acceptInviteOfB(a.user_id);
        Env.idleUntil(() -> pk.getContainerPKOther().getChildCount() == 1);
        // A pause and resume during PK adds Paused and then Playing to states.
        controller.pause().resume();
        openPrepare();
        // Closing the room during PK, with the prepare dialog open, must finish the activity and
        // dismiss all dialogs. The server then drops A's room.
        clickRoom(R.id.btn_close);
        assertTrue(controller.get().isFinishing());
        assertEquals("", showing());
        assertEquals("[PK, Playing, Paused, Playing, Idle]", states.toString());
        Env.idleUntil(() -> !PKHandlers.rooms.containsKey(a.user_id));
        // Destruction adds the final None state, and a finish message must have gone to B.
        tearDown();
        assertEquals("[PK, Playing, Paused, Playing, Idle, None]", states.toString());
        assertTrue(sentToB() instanceof CustomMsgPKFinish);
    }
}
