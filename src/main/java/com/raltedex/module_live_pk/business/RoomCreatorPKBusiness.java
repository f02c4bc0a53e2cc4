package com.raltedex.module_live_pk.business;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_live_pk.immsg.CustomMsgAcceptPK;
import com.raltedex.module_live_pk.immsg.CustomMsgCancelInvitePK;
import com.raltedex.module_live_pk.immsg.CustomMsgInvitePK;
import com.raltedex.module_live_pk.immsg.CustomMsgPKFinish;
import com.raltedex.module_live_pk.immsg.CustomMsgRejectPK;
import com.raltedex.module_live_pk.model.InvitePKRandomResponse;
import com.raltedex.module_live_pk.model.PKParamsModel;
import com.raltedex.module_live_pk.model.PKTimeResponse;
import com.sd.lib.http.RequestHandler;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.im.msg.FIMMsgData;
import com.sd.lib.stream.FStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主播端对战：邀请（随机匹配或指定主播）、被邀请、开始和结束对战
 */
public class RoomCreatorPKBusiness extends RoomPKBusiness
{
    private final PreparePKDialogCallback mPreparePKDialogCallback = newCallback(PreparePKDialogCallback.class);
    private final RequestInvitePKRandomCallback mRequestInvitePKRandomCallback = newCallback(RequestInvitePKRandomCallback.class);
    private final InvitePKFailedCallback mInvitePKFailedCallback = newCallback(InvitePKFailedCallback.class);
    private final PKConnectingDialogCallback mPKConnectingDialogCallback = newCallback(PKConnectingDialogCallback.class);
    private final InvitePKResultCallback mInvitePKResultCallback = newCallback(InvitePKResultCallback.class);
    private final ReceivePKDialogCallback mReceivePKDialogCallback = newCallback(ReceivePKDialogCallback.class);
    private final CancelInvitePKCallback mCancelInvitePKCallback = newCallback(CancelInvitePKCallback.class);
    private final AcceptPKFailedCallback mAcceptPKFailedCallback = newCallback(AcceptPKFailedCallback.class);
    private final ShowClosePKCallback mShowClosePKCallback = newCallback(ShowClosePKCallback.class);
    private final PKParamsCallback mPKParamsCallback = newCallback(PKParamsCallback.class);

    private String mPKTime;
    /**
     * 已邀请、还未回应的主播
     */
    private final List<UserModel> mInviteUsers = new ArrayList<>();
    private RequestHandler mInviteHandler;
    /**
     * 邀请“我”的主播id
     */
    private String mReceiveUserId;

    public RoomCreatorPKBusiness(String tag)
    {
        super(tag);
    }

    /**
     * 对战入口：从服务端取对战时长，通知tag相同的PreparePKDialogCallback
     */
    public static void requestPKTime(final String tag)
    {
        new AppRequest("pk", "pk_time").post(new AppRequestCallback<PKTimeResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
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
        mInviteHandler = new AppRequest("pk", "random").post(new AppRequestCallback<InvitePKRandomResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    mRequestInvitePKRandomCallback.bsRequestInvitePKRandomSuccess(getActModel());
                } else
                {
                    mRequestInvitePKRandomCallback.bsRequestInvitePKRandomError(getActModel().getError());
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                mRequestInvitePKRandomCallback.bsRequestInvitePKRandomError(String.valueOf(e));
            }
        });
    }

    public void inviteUser(UserModel user)
    {
        invite(Collections.singletonList(user), user);
    }

    public void inviteUser(List<UserModel> users)
    {
        invite(users, null);
    }

    private void invite(final List<UserModel> users, final UserModel selectUser)
    {
        StringBuilder ids = new StringBuilder();
        for (UserModel item : users)
        {
            ids.append(ids.length() > 0 ? "," : "").append(item.getUser_id());
        }
        mInviteHandler = new AppRequest("pk", "invite").put("to_user_ids", ids).put("pk_time", mPKTime).post(new AppRequestCallback<BaseResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (!getActModel().isOk())
                {
                    mInvitePKFailedCallback.bsInvitePKFailed(getActModel().getError());
                    return;
                }
                mInviteUsers.addAll(users);
                for (UserModel item : users)
                {
                    sendMsg(item.getUser_id(), new CustomMsgInvitePK(UserModelDao.query(), mPKTime));
                }
                if (selectUser != null)
                {
                    mPKConnectingDialogCallback.bsShowPKConnectingDialog(selectUser);
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                mInvitePKFailedCallback.bsInvitePKFailed(String.valueOf(e));
            }
        });
    }

    /**
     * 邀请流程结束（未进入对战时取消邀请）
     */
    public void stopInvite()
    {
        if (getState() == State.None)
        {
            cancelInviting();
        }
    }

    /**
     * 取消正在进行的请求和已发出的邀请
     */
    public void cancelInviting()
    {
        if (mInviteHandler != null)
        {
            mInviteHandler.cancel();
            mInviteHandler = null;
        }
        if (mInviteUsers.isEmpty())
        {
            return;
        }
        new AppRequest("pk", "cancel_invite").post(null);
        for (UserModel item : mInviteUsers)
        {
            sendMsg(item.getUser_id(), new CustomMsgCancelInvitePK());
        }
        mInviteUsers.clear();
    }

    public void acceptPK()
    {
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
                    startPK(userId);
                } else
                {
                    mAcceptPKFailedCallback.bsAcceptPKFailed(getActModel().getError());
                }
            }
        });
    }

    public void rejectPK()
    {
        sendMsg(mReceiveUserId, new CustomMsgRejectPK("对方拒绝了你的对战邀请"));
        mReceiveUserId = null;
    }

    private void startPK(String userId)
    {
        mPKUserId = userId;
        setState(State.PK);
        new AppRequest("pk", "params").post(new AppRequestCallback<PKParamsModel>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk() && getState() != State.None)
                {
                    mPKParamsCallback.bsPKParams(getActModel());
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
        mShowClosePKCallback.bsShowClosePK(state != State.None);
    }

    @Override
    public void onReceiveMsg(FIMMsg msg)
    {
        super.onReceiveMsg(msg);
        FIMMsgData data = msg.getData();
        String sender = msg.getSender();
        if (data instanceof CustomMsgAcceptPK || data instanceof CustomMsgRejectPK)
        {
            // 只处理“我”邀请的主播的回应
            if (!mInviteUsers.removeIf(item -> item.getUser_id().equals(sender)))
            {
                return;
            }
            if (data instanceof CustomMsgRejectPK)
            {
                mInvitePKResultCallback.bsInvitePKRejected(((CustomMsgRejectPK) data).getMessage());
                return;
            }
            // 其他被邀请的主播收到取消
            cancelInviting();
            mInvitePKResultCallback.bsInvitePKAccepted();
            startPK(sender);
        } else if (data instanceof CustomMsgInvitePK)
        {
            if (getState() == State.None)
            {
                mReceiveUserId = sender;
                mReceivePKDialogCallback.bsShowReceivePKDialog((CustomMsgInvitePK) data);
            }
        } else if (data instanceof CustomMsgCancelInvitePK)
        {
            if (sender.equals(mReceiveUserId))
            {
                mReceiveUserId = null;
                mCancelInvitePKCallback.bsCancelInvitePK((CustomMsgCancelInvitePK) data);
            }
        }
    }

    private static void sendMsg(String userId, FIMMsgData data)
    {
        FIMManager.getInstance().sendMsg(userId, false, data, null);
    }

    public void onDestroy()
    {
        cancelInviting();
        if (getState() != State.None)
        {
            stopPK();
        }
    }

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
