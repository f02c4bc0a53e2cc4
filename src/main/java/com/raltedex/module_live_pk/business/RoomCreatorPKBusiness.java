/*
 * The broadcaster's side of a PK match. It sends invitations, to chosen users or through a random
 * request. It tracks the users still pending, reacts to their accept and reject messages, answers
 * invitations from others, and starts and stops a match. Server requests go through AppRequest,
 * peers are told through IM custom messages, and the UI is notified through the FStream callback
 * interfaces declared at the end. mInviteUsers holds invitees who have not yet answered, and
 * mReceiveUserId holds the user whose invitation is waiting for an answer here. Calling onDestroy
 * withdraws pending invitations and ends an active match.
 */
package com.raltedex.module_live_pk.business;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_live_pk.immsg.*;
import com.raltedex.module_live_pk.model.*;
import com.sd.lib.http.RequestHandler;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;
import com.sd.lib.stream.FStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RoomCreatorPKBusiness extends RoomPKBusiness
{
    /**
     * The duration chosen through setPKTime. It is sent with each invite and carried in the invite
     * message, and it is null until set.
     */
    private String mPKTime;
    /**
     * Users who were invited successfully and have not answered. Each accept or reject removes its
     * sender, and cancelInviting clears the list.
     */
    private final List<UserModel> mInviteUsers = new ArrayList<>();
    /**
     * Holds only the most recent invite or random request, which is the one cancelInviting
     * cancels.
     */
    private RequestHandler mInviteHandler;
    /**
     * Set when an invitation arrives while no match is running. It is cleared by acceptPK,
     * rejectPK, or a cancel message from that same user.
     */
    private String mReceiveUserId;

    public RoomCreatorPKBusiness(String tag)
    {
        super(tag);
    }

    public static void requestPKTime(final String tag)
    {
        new AppRequest("pk", "pk_time").post(new AppRequestCallback<PKTimeResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    // The listener proxy is built from the tag on each success, because this
                    // method is static and has no instance to draw from.
                    new FStream.ProxyBuilder().setTag(tag).build(PreparePKDialogCallback.class).bsShowPreparePKDialog(getActModel().getList());
                }
            }
        });
    }

    public void setPKTime(String pkTime)
    {
        mPKTime = pkTime;
    }

    public void requestInvitePKRandom()
    {
        final RequestInvitePKRandomCallback callback = newCallback(RequestInvitePKRandomCallback.class);
        // The request handle is kept so that cancelInviting can stop a pending random request.
        mInviteHandler = new AppRequest("pk", "random").post(new AppRequestCallback<InvitePKRandomResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    callback.bsRequestInvitePKRandomSuccess(getActModel());
                } else
                {
                    callback.bsRequestInvitePKRandomError(getActModel().getError());
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                // String.valueOf also covers a null exception, which passes the text "null".
                callback.bsRequestInvitePKRandomError(String.valueOf(e));
            }
        });
    }

    public void inviteUser(UserModel user)
    {
        // Passing the user as selectUser is what makes a successful single invite show the
        // connecting dialog.
        invite(Collections.singletonList(user), user);
    }

    public void inviteUser(List<UserModel> users)
    {
        invite(users, null);
    }

    private void invite(final List<UserModel> users, final UserModel selectUser)
    {
        // Ids are joined with commas, so users "7" and "9" are sent as "7,9". An empty list sends
        // an empty string.
        mInviteHandler = new AppRequest("pk", "invite").put("to_user_ids", users.stream().map(UserModel::getUser_id).collect(Collectors.joining(","))).put("pk_time", mPKTime).post(new AppRequestCallback<BaseResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (!getActModel().isOk())
                {
                    newCallback(InvitePKFailedCallback.class).bsInvitePKFailed(getActModel().getError());
                    return;
                }
                // Users are recorded only after the server reports ok, so a failed invite leaves
                // nothing for cancelInviting to withdraw.
                mInviteUsers.addAll(users);
                for (UserModel item : users)
                {
                    sendMsg(item.getUser_id(), new CustomMsgInvitePK(UserModelDao.query(), mPKTime));
                }
                // Only the single-user path passes a selectUser, so inviting a list shows no
                // connecting dialog.
                if (selectUser != null)
                {
                    newCallback(PKConnectingDialogCallback.class).bsShowPKConnectingDialog(selectUser);
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                newCallback(InvitePKFailedCallback.class).bsInvitePKFailed(String.valueOf(e));
            }
        });
    }

    public void stopInvite()
    {
        // Once a match has started, the state is no longer None and this call does nothing.
        if (getState() == State.None)
        {
            cancelInviting();
        }
    }

    public void cancelInviting()
    {
        if (mInviteHandler != null)
        {
            mInviteHandler.cancel();
            mInviteHandler = null;
        }
        // With no recorded invitees, the server cancel and the cancel messages are skipped. The
        // in-flight request above is still cancelled either way.
        if (mInviteUsers.isEmpty())
        {
            return;
        }
        // The cancel request is posted with a null callback, so its outcome is not checked before
        // the messages are sent and the list is cleared.
        new AppRequest("pk", "cancel_invite").post(null);
        for (UserModel item : mInviteUsers)
        {
            sendMsg(item.getUser_id(), new CustomMsgCancelInvitePK());
        }
        mInviteUsers.clear();
    }

    public void acceptPK()
    {
        // The inviter is taken and cleared before the request, so a later cancel message from that
        // user no longer matches in onReceiveMsg.
        final String userId = mReceiveUserId;
        mReceiveUserId = null;
        new AppRequest("pk", "accept").put("from_user_id", userId).post(new AppRequestCallback<BaseResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    sendMsg(userId, new CustomMsgAcceptPK());
                    // The accept message goes to the inviter before the local match starts, so
                    // both sides enter PK from this one server approval.
                    startPK(userId);
                } else
                {
                    newCallback(AcceptPKFailedCallback.class).bsAcceptPKFailed(getActModel().getError());
                }
            }
        });
    }

    public void rejectPK()
    {
        // mReceiveUserId is read before it is cleared, so the rejection goes to the current
        // inviter.
        sendMsg(mReceiveUserId, new CustomMsgRejectPK("对方拒绝了你的对战邀请"));
        mReceiveUserId = null;
    }

    private void startPK(String userId)
    {
        mPKUserId = userId;
        // Setting the state to PK also shows the close-PK control through the setState override
        // below.
        setState(State.PK);
        new AppRequest("pk", "params").post(new AppRequestCallback<PKParamsModel>()
        {
            @Override
            public void onSuccess()
            {
                // Parameters are dropped if the match was stopped while the request was in flight,
                // because stopPK sets the state back to None.
                if (getActModel().isOk() && getState() != State.None)
                {
                    newCallback(PKParamsCallback.class).bsPKParams(getActModel());
                }
            }
        });
    }

    public void stopPK()
    {
        new AppRequest("pk", "stop").post(null);
        sendMsg(mPKUserId, new CustomMsgPKFinish());
        mPKUserId = null;
        setState(State.None);
    }

    @Override
    protected void setState(State state)
    {
        super.setState(state);
        // Every state change goes through here, so the close-PK control is shown exactly when the
        // state is not None.
        newCallback(ShowClosePKCallback.class).bsShowClosePK(state != State.None);
    }

    @Override
    public void onReceiveMsg(FIMMsg msg)
    {
        super.onReceiveMsg(msg);
        FIMMsgData data = msg.getData();
        String sender = msg.getSender();
        if (data instanceof CustomMsgAcceptPK || data instanceof CustomMsgRejectPK)
        {
            // An answer from someone not in the pending list is ignored, for example after
            // cancelInviting has already cleared that list.
            if (!mInviteUsers.removeIf(item -> item.getUser_id().equals(sender)))
            {
                return;
            }
            // A rejection leaves the other invitees pending. If A, B and C were invited and B
            // rejects, A and C can still answer.
            if (data instanceof CustomMsgRejectPK)
            {
                newCallback(InvitePKResultCallback.class).bsInvitePKRejected(((CustomMsgRejectPK) data).getMessage());
                return;
            }
            // The accepting user was already removed above, so the cancel messages go only to the
            // other invitees. If A, B and C were invited and A accepts, B and C are told the
            // invitation was cancelled, and then the match with A starts.
            cancelInviting();
            newCallback(InvitePKResultCallback.class).bsInvitePKAccepted();
            startPK(sender);
        } else if (data instanceof CustomMsgInvitePK)
        {
            // Invitations that arrive during a match are ignored. A new invitation while another
            // is waiting replaces the stored inviter.
            if (getState() == State.None)
            {
                mReceiveUserId = sender;
                newCallback(ReceivePKDialogCallback.class).bsShowReceivePKDialog((CustomMsgInvitePK) data);
            }
        } else if (data instanceof CustomMsgCancelInvitePK && sender.equals(mReceiveUserId))
        {
            // The cancel is acted on only when it comes from the inviter whose invitation is
            // waiting here.
            mReceiveUserId = null;
            newCallback(CancelInvitePKCallback.class).bsCancelInvitePK((CustomMsgCancelInvitePK) data);
        }
    }

    private static void sendMsg(String userId, FIMMsgData data)
    {
        // Messages are sent with a null callback, so delivery failures are not reported to this
        // class.
        FIMManager.getInstance().sendMsg(userId, false, data, null);
    }

    public void onDestroy()
    {
        // Invitations are withdrawn first, then an active match is stopped, so no invitee is left
        // waiting and the opponent receives the finish message.
        cancelInviting();
        if (getState() != State.None)
        {
            stopPK();
        }
    }

    /**
     * The callback interfaces below are the UI-facing events of this class. Most are reached
     * through newCallback, while PreparePKDialogCallback is built with the tag passed to
     * requestPKTime.
     */
    public interface PreparePKDialogCallback extends FStream
    {
        void bsShowPreparePKDialog(List<String> pkTimeList);
    }

    public interface RequestInvitePKRandomCallback extends FStream
    {
        void bsRequestInvitePKRandomSuccess(InvitePKRandomResponse response);

        void bsRequestInvitePKRandomError(String error);
    }

    public interface InvitePKFailedCallback extends FStream
    {
        void bsInvitePKFailed(String error);
    }

    public interface PKConnectingDialogCallback extends FStream
    {
        void bsShowPKConnectingDialog(UserModel selectUser);
    }

    public interface InvitePKResultCallback extends FStream
    {
        void bsInvitePKAccepted();

        void bsInvitePKRejected(String message);
    }

    public interface ReceivePKDialogCallback extends FStream
    {
        void bsShowReceivePKDialog(CustomMsgInvitePK msg);
    }

    public interface CancelInvitePKCallback extends FStream
    {
        void bsCancelInvitePK(CustomMsgCancelInvitePK msg);
    }

    public interface AcceptPKFailedCallback extends FStream
    {
        void bsAcceptPKFailed(String error);
    }

    public interface ShowClosePKCallback extends FStream
    {
        void bsShowClosePK(boolean show);
    }

    public interface PKParamsCallback extends FStream
    {
        void bsPKParams(PKParamsModel paramsModel);
    }
}
