/*
 * Connects the room creator's PK flow to on-screen dialogs and a second video player. The
 * constructor registers callback objects with FStreamManager, each tagged with the stream tag
 * activity; RoomCreatorPKBusiness fires them to show the prepare, connecting and receive dialogs,
 * to toggle the stop button, and to hand over play parameters. Those parameters start a TCPlaySDK
 * into a TXCloudVideoView placed in the other-side container. Each dialog is created lazily and
 * its field is cleared on dismiss, so the next show builds a fresh one. IM messages and activity
 * pause, resume and destroy events are passed on to the business and the player.
 */
package com.raltedex.module_live_pk.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.live.R;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.livesdk.tencent.play.TCPlaySDK;
import com.raltedex.module_live.appview.linkmic.RoomLinkMicPlayView;
import com.raltedex.module_live.business.RoomCreatorBusiness;
import com.raltedex.module_live_pk.business.RoomCreatorPKBusiness;
import com.raltedex.module_live_pk.business.RoomPKBusiness;
import com.raltedex.module_live_pk.dialog.InvitePKUserDialog;
import com.raltedex.module_live_pk.dialog.PKConnectingDialog;
import com.raltedex.module_live_pk.dialog.PreparePKDialog;
import com.raltedex.module_live_pk.dialog.ReceivePKDialog;
import com.raltedex.module_live_pk.immsg.CustomMsgCancelInvitePK;
import com.raltedex.module_live_pk.immsg.CustomMsgInvitePK;
import com.raltedex.module_live_pk.model.InvitePKRandomResponse;
import com.raltedex.module_live_pk.model.PKParamsModel;
import com.sd.lib.dialoger.Dialoger;
import com.sd.lib.dialogview.DialogConfirmView;
import com.sd.lib.dialogview.impl.FDialogConfirmView;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.stream.FStream;
import com.sd.lib.stream.FStreamManager;
import com.sd.lib.utils.FViewUtil;
import com.sd.lib.utils.context.FResUtil;
import com.sd.lib.utils.context.FToast;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class RoomCreatorPKControlView extends RoomPKControlView
{
    /**
     * Field initializers run after the superclass constructor returns, so getStreamTagActivity()
     * is already usable here; it is the same tag every callback below returns from
     * getTagForStream.
     */
    private final RoomCreatorPKBusiness mBusiness = new RoomCreatorPKBusiness(getStreamTagActivity());
    private View iv_stop_pk;
    /**
     * Each of the three dialog fields is null whenever its dialog is not showing, because both its
     * dismiss listener and its dismiss helper reset it.
     */
    private PreparePKDialog mPreparePKDialog;
    private PKConnectingDialog mPKConnectingDialog;
    private ReceivePKDialog mReceivePKDialog;
    /**
     * Non-null only while a remote stream is playing; addPlayView, removePlayView and the
     * lifecycle methods all key off this field.
     */
    private TXCloudVideoView mVideoView;
    /**
     * Created on first use by getPlaySDK and kept after destroy(), so a later PK reuses the same
     * instance and calls init on a new view.
     */
    private TCPlaySDK mPlaySDK;

    private RoomLinkMicPlayView mPlayView;

    public RoomCreatorPKControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        iv_stop_pk = findViewById(R.id.iv_stop_pk);

        iv_stop_pk.setOnClickListener(this);

        // The callback fields are initialized before the constructor body runs, so none of them is
        // null when registered here.
        FStreamManager.getInstance().bindStream(mPreparePKDialogCallback, this);
        FStreamManager.getInstance().bindStream(mRequestInvitePKRandomCallback, this);
        FStreamManager.getInstance().bindStream(mPKConnectingDialogCallback, this);
        FStreamManager.getInstance().bindStream(mInvitePKFailedCallback, this);
        FStreamManager.getInstance().bindStream(mInvitePKResultCallback, this);
        FStreamManager.getInstance().bindStream(mReceivePKDialogCallback, this);
        FStreamManager.getInstance().bindStream(mCancelInvitePKCallback, this);
        FStreamManager.getInstance().bindStream(mAcceptPKFailedCallback, this);
        FStreamManager.getInstance().bindStream(mShowClosePKCallback, this);
        FStreamManager.getInstance().bindStream(mPKParamsCallback, this);
        FStreamManager.getInstance().bindStream(mCreatorQuitRoomCallback, this);
    }

    @Override
    public void onReceiveMsg(FIMMsg msg)
    {
        super.onReceiveMsg(msg);
        // The superclass handles the message first, then the creator-side business gets the same
        // message.
        mBusiness.onReceiveMsg(msg);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v == iv_stop_pk)
        {
            stopPK();
        }
    }

    /**
     * 结束对战
     */
    private void stopPK()
    {
        // Stopping needs confirmation; only the confirm button reaches mBusiness.stopPK(), so
        // cancelling leaves the PK running.
        FDialogConfirmView dialog = new FDialogConfirmView(getActivity());
        dialog.setTextContent("确定要关闭连麦对战？");
        dialog.setCallback(new DialogConfirmView.Callback()
        {
            @Override
            public void onClickConfirm(View v, DialogConfirmView dialog)
            {
                super.onClickConfirm(v, dialog);
                mBusiness.stopPK();
            }
        });
        dialog.getDialoger().show();
    }

    //******************************** “我”邀请 ********************************

    /**
     * 弹出选择随机匹配或邀请主播的dialog
     */
    private final RoomCreatorPKBusiness.PreparePKDialogCallback mPreparePKDialogCallback = new RoomCreatorPKBusiness.PreparePKDialogCallback()
    {
        @Override
        public void bsShowPreparePKDialog(List<String> pkTimeList)
        {
            // Dismissing first nulls the field, so a repeated signal builds a new dialog with the
            // new time list instead of refilling an open one.
            dismissPreparePKDialog();
            getPreparePKDialog().setData(pkTimeList);
            getPreparePKDialog().show();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    private PreparePKDialog getPreparePKDialog()
    {
        if (mPreparePKDialog == null)
        {
            mPreparePKDialog = new PreparePKDialog(getActivity());
            mPreparePKDialog.setCallback(new PreparePKDialog.Callback()
            {
                @Override
                public void onClickRandom(String pkTime)
                {
                    // The chosen time is stored on the business before the random request is
                    // issued, in both branches.
                    mBusiness.setPKTime(pkTime);
                    mBusiness.requestInvitePKRandom();

                    // The connecting dialog opens at once, while the request is still pending, and
                    // stays above the prepare dialog, which is not dismissed here; an error
                    // callback or changeUIToPK closes them.
                    getPKConnectingDialog().setTextTitle("随机匹配");
                    getPKConnectingDialog().show();
                }

                @Override
                public void onClickUser(String pkTime)
                {
                    mBusiness.setPKTime(pkTime);

                    InvitePKUserDialog dialog = new InvitePKUserDialog(getActivity());
                    dialog.setCallback(new InvitePKUserDialog.Callback()
                    {
                        @Override
                        public void onSelectUser(UserModel user)
                        {
                            mBusiness.inviteUser(user);

                            getPKConnectingDialog().setTextTitle("邀请主播");
                            getPKConnectingDialog().show();
                        }
                    });
                    dialog.show();
                }
            });
            // Closing the prepare dialog, whether by the user or through dismissPreparePKDialog,
            // tells the business to stop inviting and drops the reference.
            mPreparePKDialog.setOnDismissListener(new Dialoger.OnDismissListener()
            {
                @Override
                public void onDismiss(Dialoger dialoger)
                {
                    mBusiness.stopInvite();
                    mPreparePKDialog = null;
                }
            });
        }
        return mPreparePKDialog;
    }

    private void dismissPreparePKDialog()
    {
        if (mPreparePKDialog != null)
        {
            mPreparePKDialog.dismiss();
            mPreparePKDialog = null;
        }
    }

    /**
     * 请求推荐随机对战用户接口的回调
     */
    private final RoomCreatorPKBusiness.RequestInvitePKRandomCallback mRequestInvitePKRandomCallback = new RoomCreatorPKBusiness.RequestInvitePKRandomCallback()
    {
        @Override
        public void bsRequestInvitePKRandomSuccess(InvitePKRandomResponse response)
        {
            // The random-match response is passed as a whole list to the list overload of
            // inviteUser, not as one chosen user.
            mBusiness.inviteUser(response.getList());
        }

        @Override
        public void bsRequestInvitePKRandomError(String error)
        {
            // Only the connecting dialog is closed, so the prepare dialog beneath it stays open
            // for another try.
            FToast.show(error);
            dismissPKConnectingDialog();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    /**
     * 邀请对战接口失败的回调
     */
    private final RoomCreatorPKBusiness.InvitePKFailedCallback mInvitePKFailedCallback = new RoomCreatorPKBusiness.InvitePKFailedCallback()
    {
        @Override
        public void bsInvitePKFailed(String error)
        {
            // The error text is not shown on this path; only the connecting dialog is closed.
            dismissPKConnectingDialog();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    private final RoomCreatorPKBusiness.PKConnectingDialogCallback mPKConnectingDialogCallback = new RoomCreatorPKBusiness.PKConnectingDialogCallback()
    {
        @Override
        public void bsShowPKConnectingDialog(UserModel selectUser)
        {
            // If the dialog is already showing, for example after a random match set its title,
            // the same instance is updated with the selected user rather than replaced.
            getPKConnectingDialog().setData(selectUser);
            getPKConnectingDialog().show();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    /**
     * Title and data set earlier do not carry over once the dialog is dismissed, because the
     * listener below discards the instance.
     */
    private PKConnectingDialog getPKConnectingDialog()
    {
        if (mPKConnectingDialog == null)
        {
            mPKConnectingDialog = new PKConnectingDialog(getActivity());
            mPKConnectingDialog.setCallback(new PKConnectingDialog.Callback()
            {
                @Override
                public void onClickClose()
                {
                    // The close button only asks the business to cancel; the dialog is not
                    // dismissed in this method.
                    mBusiness.cancelInviting();
                }
            });
            mPKConnectingDialog.setOnDismissListener(new Dialoger.OnDismissListener()
            {
                @Override
                public void onDismiss(Dialoger dialoger)
                {
                    mPKConnectingDialog = null;
                }
            });
        }
        return mPKConnectingDialog;
    }

    private void dismissPKConnectingDialog()
    {
        if (mPKConnectingDialog != null)
        {
            mPKConnectingDialog.dismiss();
            mPKConnectingDialog = null;
        }
    }

    /**
     * 主播同意对战或者拒绝对战的回调
     */
    private final RoomCreatorPKBusiness.InvitePKResultCallback mInvitePKResultCallback = new RoomCreatorPKBusiness.InvitePKResultCallback()
    {
        @Override
        public void bsInvitePKAccepted()
        {

        }

        @Override
        public void bsInvitePKRejected(String message)
        {
            // The connecting dialog is closed before the rejection dialog opens, so the two are
            // never shown together.
            dismissPKConnectingDialog();

            FDialogConfirmView dialog = new FDialogConfirmView(getActivity());
            dialog.setTextTitle("申请失败");
            dialog.setTextCancel(null);
            dialog.setTextContent(message);
            dialog.getDialoger().show();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    //******************************** “我”被邀请 ********************************

    /**
     * 收到主播发起的连麦对战申请的回调
     */
    private final RoomCreatorPKBusiness.ReceivePKDialogCallback mReceivePKDialogCallback = new RoomCreatorPKBusiness.ReceivePKDialogCallback()
    {
        @Override
        public void bsShowReceivePKDialog(CustomMsgInvitePK msg)
        {
            // A second invitation that arrives while the dialog is open overwrites its data on the
            // same instance.
            getReceivePKDialog().setData(msg);
            getReceivePKDialog().show();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    private ReceivePKDialog getReceivePKDialog()
    {
        if (mReceivePKDialog == null)
        {
            mReceivePKDialog = new ReceivePKDialog(getActivity());
            mReceivePKDialog.setCallback(new ReceivePKDialog.Callback()
            {
                @Override
                public void onClickConfirm()
                {
                    // Accepting and rejecting only notify the business; this callback does not
                    // dismiss the dialog.
                    mBusiness.acceptPK();
                }

                @Override
                public void onClickCancel()
                {
                    mBusiness.rejectPK();
                }
            });
            mReceivePKDialog.setOnDismissListener(new Dialoger.OnDismissListener()
            {
                @Override
                public void onDismiss(Dialoger dialoger)
                {
                    mReceivePKDialog = null;
                }
            });
        }
        return mReceivePKDialog;
    }

    private void dismissReceivePKDialog()
    {
        if (mReceivePKDialog != null)
        {
            mReceivePKDialog.dismiss();
            mReceivePKDialog = null;
        }
    }

    /**
     * 收到主播取消连麦对战的回调
     */
    private final RoomCreatorPKBusiness.CancelInvitePKCallback mCancelInvitePKCallback = new RoomCreatorPKBusiness.CancelInvitePKCallback()
    {
        @Override
        public void bsCancelInvitePK(CustomMsgCancelInvitePK msg)
        {
            // Does nothing if no invitation dialog is open, because dismissReceivePKDialog checks
            // for null.
            dismissReceivePKDialog();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    /**
     * 同意主播发起的连麦对战失败
     */
    private final RoomCreatorPKBusiness.AcceptPKFailedCallback mAcceptPKFailedCallback = new RoomCreatorPKBusiness.AcceptPKFailedCallback()
    {
        @Override
        public void bsAcceptPKFailed(String error)
        {
            // The receive dialog is not closed on failure; only a toast is shown.
            FToast.show(error);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    //******************************** 开启/关闭对战 ********************************

    /**
     * 是否显示关闭连麦对战的按钮
     */
    private final RoomCreatorPKBusiness.ShowClosePKCallback mShowClosePKCallback = new RoomCreatorPKBusiness.ShowClosePKCallback()
    {
        @Override
        public void bsShowClosePK(boolean show)
        {
            // GONE also removes the button from layout, not just from sight.
            iv_stop_pk.setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    private final RoomCreatorPKBusiness.PKParamsCallback mPKParamsCallback = new RoomCreatorPKBusiness.PKParamsCallback()
    {
        @Override
        public void bsPKParams(PKParamsModel paramsModel)
        {
            // Only the play item of the parameters is used; a null item is ignored by addPlayView.
            PKParamsModel.Item playItem = paramsModel.getPlayItem();
            addPlayView(playItem);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    protected TCPlaySDK getPlaySDK()
    {
        if (mPlaySDK == null)
        {
            // The player is tied to the stream tag view and given a fixed render setting once, at
            // creation.
            mPlaySDK = new TCPlaySDK(getStreamTagView());
            mPlaySDK.setAutoRenderMode(0.2f);
        }
        return mPlaySDK;
    }

    /**
     * While mVideoView exists, further parameters are ignored, including a different URL, until
     * removePlayView clears it.
     */
    private void addPlayView(PKParamsModel.Item playItem)
    {
        if (playItem == null)
        {
            return;
        }
        if (mVideoView == null)
        {
            mVideoView = new TXCloudVideoView(getContext());

            // The player is bound to the new view and started before that view is added to the
            // other-side container.
            getPlaySDK().init(mVideoView);
            getPlaySDK().setUrl(playItem.getPlay_rtmp_acc());
            getPlaySDK().setAccMode(false);
            getPlaySDK().startPlay();
            getContainerPKOther().addView(mVideoView);
        }
    }

    /**
     * Releases the player, removes the old view from getContainerPKOther() and clears mVideoView
     * so the next PK creates a fresh TXCloudVideoView.
     */
    private void removePlayView()
    {
        if (mVideoView != null)
        {
            // The SDK instance is destroyed but kept in mPlaySDK, so getPlaySDK will not build a
            // new one next time.
            getPlaySDK().destroy();
            getContainerPKOther().removeView(mVideoView);
            mVideoView = null;
        }
    }

    @Override
    protected void changeUIToPK(RoomPKBusiness.State state)
    {
        // Entering PK closes both dialogs of the inviting flow; the receive dialog is not touched
        // here.
        super.changeUIToPK(state);
        dismissPreparePKDialog();
        dismissPKConnectingDialog();

        // The room's main video view is looked up in the activity and sized to match
        // getContainerPKMy(), then pushed down 52dp. The width and height are read at this moment,
        // so they are 0 if that container has not been laid out yet.
        View view = getActivity().findViewById(R.id.view_video);
        if (view != null)
        {
            FViewUtil.setSize(view, getContainerPKMy().getWidth(), getContainerPKMy().getHeight());
            FViewUtil.setMarginTop(view, FResUtil.dp2px(52));
        }
    }

    @Override
    protected void changeUIToNormal()
    {
        super.changeUIToNormal();

        // Playback is torn down first, then the main video view is given back full size and zero
        // top margin, undoing changeUIToPK.
        removePlayView();

        View view = getActivity().findViewById(R.id.view_video);
        if (view != null)
        {
            FViewUtil.setSize(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FViewUtil.setMarginTop(view, 0);
        }
    }

    /**
     * 创建者退出房间的回调
     */
    private final RoomCreatorBusiness.CreatorQuitRoomCallback mCreatorQuitRoomCallback = new RoomCreatorBusiness.CreatorQuitRoomCallback()
    {
        @Override
        public void bsCreatorQuitRoom(boolean isDestroyRoom)
        {
            // Quitting clears the player and all three dialogs whatever the value of
            // isDestroyRoom.
            removePlayView();
            dismissPreparePKDialog();
            dismissPKConnectingDialog();
            dismissReceivePKDialog();
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            return getStreamTagActivity();
        }
    };

    @Override
    public void onActivityPaused(Activity activity)
    {
        super.onActivityPaused(activity);
        // The null check avoids creating a player through getPlaySDK just to pause it when nothing
        // is playing; onActivityResumed uses the same guard.
        if (mVideoView != null)
        {
            getPlaySDK().pause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        super.onActivityResumed(activity);
        if (mVideoView != null)
        {
            getPlaySDK().resume();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        super.onActivityDestroyed(activity);
        if (mVideoView != null)
        {
            // The player is destroyed but mVideoView is left set, and the business is shut down
            // after it.
            getPlaySDK().destroy();
        }
        mBusiness.onDestroy();
    }
}
