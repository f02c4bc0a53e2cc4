/*
 * Shows one short video on a full-screen page. It binds a video model to the sidebar, the bottom
 * bar, the cover image and a Tencent VOD player, then fetches the full detail and rebinds from it.
 * setVideoInfo resets the page, shows the cover and binds base data, then calls requestData. On
 * success, requestData replaces the model, rebinds it and starts playback. Playback only runs
 * while setActive(true) is in force, because the player subclass built in getPlaySDK checks
 * mIsActive. A user pause is remembered in mIsPausedByUser so that activation or a host resume
 * does not undo it. The sidebar, share, operation and product callbacks all act on the shared
 * mVideoInfo, and most of them refresh it with requestData after the server confirms.
 */
package com.raltedex.module_small_video.appview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.baidu.mapapi.NetworkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raltedex.live.R;
import com.raltedex.live.activity.LiveWebViewActivity;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.module.common.model.JoinLiveData;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.live.module.livesdk.common.VideoInfo;
import com.raltedex.live.module.livesdk.play.IPlaySDK;
import com.raltedex.live.module.livesdk.tencent.play.TCVodPlaySDK;
import com.raltedex.module.umeng.share.action.FShareActionUrl;
import com.raltedex.module.umeng.share.platform.SharePlatform;
import com.raltedex.module.umeng.share.platform.SharePlatformQQ;
import com.raltedex.module.umeng.share.platform.SharePlatformQzone;
import com.raltedex.module.umeng.share.platform.SharePlatformSina;
import com.raltedex.module.umeng.share.platform.SharePlatformWechat;
import com.raltedex.module.umeng.share.platform.SharePlatformWechatCircle;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_live.model.User_shareResponse;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_small_video.common.SMVCommonInterface;
import com.raltedex.module_small_video.dialog.SMVOperationDialog;
import com.raltedex.module_small_video.dialog.SMVRecommendProductDialog;
import com.raltedex.module_small_video.dialog.SMVideoCommentDialog;
import com.raltedex.module_small_video.dialog.SMVideoShareDialog;
import com.raltedex.module_small_video.event.SMVDeleteInfoEvent;
import com.raltedex.module_small_video.event.SMVVideoResetEvent;
import com.raltedex.module_small_video.model.SMVInviteInfoModel;
import com.raltedex.module_small_video.model.SMVReportTypeActModel;
import com.raltedex.module_small_video.model.SMVReportTypeModel;
import com.raltedex.module_small_video.model.SMVideoCommodityModel;
import com.raltedex.module_small_video.model.SMVideoDiggActModel;
import com.raltedex.module_small_video.model.SMVideoInfoDetailModel;
import com.raltedex.module_small_video.model.SMVideoInfoModel;
import com.raltedex.module_small_video.model.SMVideoLiveInfoModel;
import com.raltedex.module_small_video.task.DownloadVideoTask;
import com.raltedex.module_small_video.task.FollowVideoTask;
import com.sd.lib.context.FContext;
import com.sd.lib.dialoger.Dialoger;
import com.sd.lib.dialogview.DialogConfirmView;
import com.sd.lib.dialogview.DialogMenuView;
import com.sd.lib.dialogview.impl.FDialogConfirmView;
import com.sd.lib.dialogview.impl.FDialogMenuView;
import com.sd.lib.dialogview.impl.FDialogProgressView;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.http.RequestHandler;
import com.sd.lib.receiver.FNetworkReceiver;
import com.sd.lib.stream.FStream;
import com.sd.lib.stream.FStreamManager;
import com.sd.lib.swipemenu.ext.InfiniteSwipeMenuHandler;
import com.sd.lib.utils.FMathUtil;
import com.sd.lib.utils.FViewUtil;
import com.sd.lib.utils.context.FToast;
import com.sd.libcore.view.FControlView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 视频详情View
 */
public class SMVVideoDetailsView extends FControlView implements SMVideoSideBarView.SideBarCallback,
        SMVideoShareDialog.OnShareClickCallback, SMVRecommedProductSmallView.RecommendProductSmallCallback,
        SMVRecommendProductDialog.RecommendProductClickCallback, View.OnLongClickListener, SMVOperationDialog.OperationCallback {


    private TXCloudVideoView mVideoView;
    private SMVideoSideBarView mSidebarView;
    private SMVideoBottomView mBottomView;
    private ImageView mPlayBtn;
    private View view_play_pause;
    private FDialogProgressView mProgressView;
    private FDialogProgressView mProgressDownloadView;
    private ImageView mIvFirstFrame;
    private SeekBar mSeekBar;
    public SMVRecommedProductSmallView mProductSmall;
    private SMVRecommendProductDialog mProductDialog;
    /**
     * Changed only through setActive. The overridden startPlay and resume in getPlaySDK do nothing
     * while this is false, so a page that is bound but not active stays silent.
     */
    private boolean mIsActive = false;
    /**
     * Set in onClick from the player state after a toggle, and cleared by reset for each new
     * video. While it is true, playInternal skips playback, so neither activation nor a host
     * resume restarts a video the user paused.
     */
    private boolean mIsPausedByUser = false;
    /**
     * Replaced as a whole by the detail response in requestData. Most click handlers dereference
     * it without a null check, so they assume setVideoInfo was last given a non-null model.
     */
    private SMVideoInfoModel mVideoInfo;
    private RequestHandler mRequestHandler;
    private TCVodPlaySDK mPlaySDK;
    /**
     * The single-argument setCoverBitmap overwrites this but leaves mCoverUrl holding the previous
     * video's URL. As a result, bindBaseData reloads the cover when the stored URL no longer
     * matches the new first image.
     */
    private Bitmap mCoverBitmap;
    private String mCoverUrl;
    private SMVideoCommentDialog mCommentDialog;
    private SMVideoShareDialog mShareDialog;
    private SMVOperationDialog mOperationDialog;
    /**
     * At most one download task and one follow task are held at a time. Each starter cancels its
     * predecessor. Long press and the three operation share items refuse to run while either task
     * reports isDownloading.
     */
    private DownloadVideoTask mDownloadVideoTask;
    private FollowVideoTask mFollowVideoTask;
    private RefreshVideoInfoCallback mRefreshCallback;

    public void setRefreshCallback(RefreshVideoInfoCallback callback) {
        mRefreshCallback = callback;
    }

    /**
     * Lazily installs a no-op callback so that requestData can notify without a null check. A
     * callback set later with setRefreshCallback replaces it.
     */
    public RefreshVideoInfoCallback getRefreshCallback() {
        if (mRefreshCallback == null) {
            mRefreshCallback = new RefreshVideoInfoCallback() {
                @Override
                public void onRefreshInfo(SMVideoInfoModel info) {

                }
            };
        }
        return mRefreshCallback;
    }


    /**
     * Notified with the fresh detail model on each successful detail request, before this view
     * swaps it in as mVideoInfo.
     */
    public interface RefreshVideoInfoCallback {
        void onRefreshInfo(SMVideoInfoModel info);
    }


    /**
     * Finds every child view before wiring listeners, because the listeners and stream bindings
     * below reference those fields.
     */
    public SMVVideoDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.smv_view_video_details);
        mVideoView = findViewById(R.id.smv_video_Player);
        mSidebarView = findViewById(R.id.smv_sidebar_view);
        mBottomView = findViewById(R.id.smv_bottom_view);
        mPlayBtn = findViewById(R.id.smv_play_btn);
        view_play_pause = findViewById(R.id.view_play_pause);
        mProgressView = findViewById(R.id.smv_progress_view);
        mProgressDownloadView = findViewById(R.id.smv_progress_download_view);
        mIvFirstFrame = findViewById(R.id.smv_iv_first_frame);
        mSeekBar = findViewById(R.id.smv_seek_bar);
        mProductSmall = findViewById(R.id.smv_recommend_product_small);
        mProductDialog = findViewById(R.id.smv_recommend_product);

        // 设置CLIck事件
        view_play_pause.setOnClickListener(this);
        view_play_pause.setOnLongClickListener(this);
        mSidebarView.setCallback(this);
        mProductSmall.setCallback(this);
        mProductDialog.setCallback(this);

        // 绑定StreamCallback
        FStreamManager.getInstance().bindStream(mPlayBeginCallback, this);
        FStreamManager.getInstance().bindStream(mPlayReceiveFirstFrameCallback, this);
        FStreamManager.getInstance().bindStream(mPlayProgressCallback, this);
        FStreamManager.getInstance().bindStream(mPlayStateChangeCallback, this);

        // 不在首页时，seekbar设置到最下面
        if (!(getActivity() instanceof LiveMainActivity)) {
            FViewUtil.setMarginBottom(mSeekBar, 0);
        }
        mProductSmall.setText(getResources().getString(R.string.smv_video_recommend_product_small_title));
        mProductSmall.setIcon(R.drawable.smv_ic_comment_product);
    }

    /**
     * False from the start of a detail request until its onFinish. Before the first request
     * finishes it is false too, so getOperationDialog does not pass mVideoInfo to the dialog until
     * detail data has arrived.
     */
    private boolean isRequestFinish;

    /**
     * Registration is left to the caller, and each register call should be matched by
     * unregisterNetworkReceiver.
     */
    public void registerNetworkReceiver() {
        mNetworkReceiver.register(getContext());
    }

    public void unregisterNetworkReceiver() {
        mNetworkReceiver.unregister(getContext());

    }

    private boolean isPausedByMobile = false;

    // 非WIFI网络时提示流量
    private FNetworkReceiver mNetworkReceiver = new FNetworkReceiver() {
        @Override
        protected void onNetworkChanged(int networkType) {
            if (networkType != ConnectivityManager.TYPE_WIFI) {
                FToast.show(getResources().getString(R.string.smv_network_mobile_tip));
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setActive(false);
        cancelFollowVideoTask();
        cancelDownloadVideo();
    }

    /**
     * On a reset event, rebinds the cached model without a new request. setLifecycle(this) ties
     * the observer's registration to this view.
     */
    private final FEventObserver<SMVVideoResetEvent> mGetInfoEventObserver = new FEventObserver<SMVVideoResetEvent>() {
        @Override
        public void onEvent(SMVVideoResetEvent event) {
            if (mVideoInfo == null) {
                return;
            }
            bindData(mVideoInfo);
        }
    }.setLifecycle(this);

    /**
     * 设置视频信息，设置null重置View
     */
    public void setVideoInfo(SMVideoInfoModel info, Bitmap bitmap) {
        // Binding a model equal to the current one returns early, so playback and dialogs are not
        // reset. Passing null always falls through and clears the page.
        if (info != null && info.equals(mVideoInfo)) {
            return;
        }
        mVideoInfo = info;
        // reset runs before the new cover is set, so the stopped player's cleared frame is hidden
        // behind the incoming cover image.
        reset();
        setCoverBitmap(bitmap);
        if (mVideoInfo != null) {
            mSidebarView.setCanClick(true);
            bindBaseData(mVideoInfo);
            requestData();
        } else {
            mSidebarView.setCanClick(false);
        }
    }

    /**
     * Cancels the pending request first so that a late response for the previous video cannot
     * overwrite the new model. It then stops the player and clears its URL, so the next setUrl
     * starts from scratch.
     */
    private void reset() {
        cancelRequest();
        cancelFollowVideoTask();
        cancelDownloadVideo();

        getPlaySDK().clearLastFrame();
        getPlaySDK().stopPlay();
        getPlaySDK().setUrl(null);

        // Max 100 with progress 0 gives a ratio of 0. That stays below the 0.6 threshold in
        // updateSeekBar, so the product dialog is not reopened here.
        updateSeekBar(100, 0, false);
        mPlayBtn.setVisibility(GONE);
        hideProgressView();
        hideProgressDownloadView();
        mIsPausedByUser = false;


        // 推荐商品框重置状态
        mProductSmall.setVisibility(GONE);
        mProductDialog.dismissProductDialog();
    }

    /**
     * 获取封面图片
     */
    public Bitmap getCoverBitmap() {
        return mCoverBitmap;
    }

    /**
     * 绑定封面图片
     */
    private void setCoverBitmap(Bitmap bitmap) {
        mCoverBitmap = bitmap;
        mIvFirstFrame.setImageBitmap(mCoverBitmap);
        mIvFirstFrame.setVisibility(VISIBLE);
    }


    private void setCoverBitmap(Bitmap bitmap, String url) {
        setCoverBitmap(bitmap);
        mCoverUrl = url;
    }

    public void setActive(boolean active) {
        // Only a real change of state triggers play or pause. Repeated setActive(true) calls do
        // not restart the player.
        if (mIsActive != active) {
            mIsActive = active;
            if (mIsActive) {
                playInternal();
            } else {
                pauseInternal();
            }
        }
    }

    /**
     * startPlay and then resume both pass through the overrides in getPlaySDK. An inactive page
     * therefore ignores this even when called from onActivityResumed.
     */
    private void playInternal() {
        if (!mIsPausedByUser) {
            getPlaySDK().startPlay();
            getPlaySDK().resume();
        }
    }

    private void pauseInternal() {
        getPlaySDK().pause();
    }

    /**
     * Narrows both long values to int for the SeekBar. The total duration becomes the bar's max on
     * every tick, so the bar follows the player's reported length.
     */
    private final IPlaySDK.PlayProgressCallback mPlayProgressCallback = new IPlaySDK.PlayProgressCallback() {

        @Override
        public void onPlayProgress(long currentPos, long totalDuration) {
            updateSeekBar((int) totalDuration, (int) currentPos, true);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> streamClass) {
            return getStreamTagView();
        }
    };


    /**
     * The animated setProgress overload exists only from API 24, so older devices set progress
     * without animation.
     */
    private void updateSeekBar(int max, int progress, boolean animate) {
        mSeekBar.setMax(max);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSeekBar.setProgress(progress, animate);
        } else {
            mSeekBar.setProgress(progress);
        }
        try {
            // The ratio is computed to two decimals. For example, progress 7000 of max 10000 gives
            // 0.70, which is above 0.6, so the product dialog opens if it is not already showing
            // and the video has a commodity. Any exception from the ratio or the model lookup is
            // caught and printed, so progress updates never propagate it.
            double percent = FMathUtil.divide(progress, max, 2);
            if (percent > 0.6 && !mProductDialog.isShowing() && mVideoInfo.getInfo().getVideo_commodity() != null) {
                mProductDialog.showProductDialog(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback starting removes the loading overlay and starts the sidebar audio animation.
     */
    private final IPlaySDK.PlayBeginCallback mPlayBeginCallback = new IPlaySDK.PlayBeginCallback() {
        @Override
        public void onPlayBegin() {
            hideProgressView();
            mSidebarView.toggleAudioAnimation(true);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> streamClass) {
            return getStreamTagView();
        }
    };

    private final IPlaySDK.PlayReceiveFirstFrameCallback mPlayReceiveFirstFrameCallback = new IPlaySDK.PlayReceiveFirstFrameCallback() {
        @Override
        public void onPlayReceiveFirstFrame() {
            // The cover image stays over the video surface until the first decoded frame arrives.
            // Only then is it hidden.
            FViewUtil.setVisibility(mIvFirstFrame, View.GONE);
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> streamClass) {
            return getStreamTagView();
        }
    };

    private final IPlaySDK.PlayStateChangeCallback mPlayStateChangeCallback = new IPlaySDK.PlayStateChangeCallback() {
        @Override
        public Object getTagForStream(Class<? extends FStream> streamClass) {
            return getStreamTagView();
        }

        @Override
        public void onPlayStateChanged(IPlaySDK.PlayState playState) {
            // Paused and Idle both show the play button and stop the audio animation. Every other
            // state hides the button and restarts the animation.
            if (playState == IPlaySDK.PlayState.Paused || playState == IPlaySDK.PlayState.Idle) {
                mPlayBtn.setVisibility(VISIBLE);
                mSidebarView.toggleAudioAnimation(false);
            } else {
                mPlayBtn.setVisibility(GONE);
                mSidebarView.toggleAudioAnimation(true);
            }
        }
    };

    /**
     * Lazily builds the player bound to mVideoView and sets it to loop. The subclass gates
     * startPlay and resume on mIsActive, so every call path respects the active state.
     */
    public TCVodPlaySDK getPlaySDK() {
        if (mPlaySDK == null) {
            mPlaySDK = new TCVodPlaySDK(getStreamTagView()) {

                @Override
                public void startPlay() {
                    // An unavailable network only shows a toast. The start attempt still proceeds
                    // if the page is active.
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        FToast.show("网络不给力！");
                    }
                    if (mIsActive) {
                        super.startPlay();
                    }
                }

                @Override
                public void resume() {
                    if (mIsActive) {
                        super.resume();
                    }
                }

            }.init(mVideoView);
            mPlaySDK.setLoop(true);
            mPlaySDK.setAutoRenderMode(0.2f);
        }
        return mPlaySDK;
    }

    /**
     * Clearing the handler after cancel lets later calls tell that no request is pending.
     */
    private void cancelRequest() {
        if (mRequestHandler != null) {
            mRequestHandler.cancel();
            mRequestHandler = null;
        }
    }

    private void requestData() {
        if (mVideoInfo == null) {
            return;
        }
        // Only a page whose tag equals Direction.Center fetches detail. Other pages keep the base
        // data bound by setVideoInfo.
        if (!(getTag() != null && InfiniteSwipeMenuHandler.Direction.Center.equals(getTag()))) {
            return;
        }
        cancelRequest();
        String weiboId = mVideoInfo.getInfo().getWeibo_id();
        isRequestFinish = false;
        mRequestHandler = SMVCommonInterface.requestVideoDetail(weiboId, new AppRequestCallback<SMVideoInfoModel>() {

            @Override
            public void onSuccess() {
                // Order matters here. The upper layer is notified first, then mVideoInfo is
                // replaced, then the views are rebound from it, and only then does startPlay run.
                // startPlay is still gated on mIsActive.
                SMVideoInfoModel actModel = getActModel();
                if (actModel.isOk()) {
                    // 通知上层刷新视频信息
                    getRefreshCallback().onRefreshInfo(actModel);
                    // 同步两个model对象
                    mVideoInfo = actModel;
                    // 更新界面
                    bindData(mVideoInfo);
                    if (isPausedByMobile) {
                        return;
                    }
                    getPlaySDK().startPlay();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether the request succeeded or failed, so isRequestFinish becomes true
                // even after an error.
                isRequestFinish = true;
            }
        });
    }

    /**
     * Base data covers what the views show. More data copies invite and comment fields used by
     * sharing and the comment dialog.
     */
    private void bindData(SMVideoInfoModel info) {
        bindBaseData(info);
        bindMoreData(info);
    }

    /**
     * 绑定基础数据
     */
    private void bindBaseData(SMVideoInfoModel info) {
        SMVideoInfoDetailModel detailInfo = info.getInfo();
        // The cover is reloaded when no bitmap is held, no URL is stored, or the stored URL
        // differs from this model's first image. Otherwise the existing bitmap is kept.
        if (mCoverBitmap == null || TextUtils.isEmpty(mCoverUrl) || !mCoverUrl.equals(detailInfo.getFirst_image())) {
            loadCoverBitmap(detailInfo);
        }
        mSidebarView.setUserIcon(detailInfo.getHead_image());
        // Passes true only when the author's user id differs from the current user's id and
        // has_focus is 0. For the user's own video it is always false.
        mSidebarView.setHasFocused(!detailInfo.getUser_id().equals(UserModelDao.getUserId()) && detailInfo.getHas_focus() == 0);
        mSidebarView.setHasDigg(detailInfo.getHas_digg() == 1);
        mSidebarView.setLikeCount(detailInfo.getDigg_count());
        mSidebarView.setCommentCount(detailInfo.getComment_count());
        mSidebarView.setShareCount(detailInfo.getRepost_count());
        mSidebarView.setLiveState(detailInfo.getLive_video() != null);
        // The verification icon is shown only for authenticated authors. Others get an empty
        // string.
        String vIcon = detailInfo.isAuthenticated() ? detailInfo.getV_icon() : "";
        mBottomView.setUserInfo(vIcon, detailInfo.getNick_name());
        mBottomView.setVideoTitle(detailInfo.getContent());
        mBottomView.setAudioInfo(info.getInfo().getAudio());
        // Setting the URL here, before the detail request returns, lets the player start from base
        // data alone. initCommodityView then reads the commodity from mVideoInfo.
        getPlaySDK().setUrl(detailInfo.getVideo_url());
        //推荐商品
        initCommodityView();
    }

    private void loadCoverBitmap(SMVideoInfoDetailModel model) {
        final String imageUrl = model.getFirst_image();
        // The load is tied to FContext rather than to this view, so a result can arrive after the
        // view shows another video; such a result is dropped.
        Glide.with(FContext.get())
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Drops the bitmap unless the view still shows a video whose first image
                        // matches the URL that was requested.
                        if (mVideoInfo != null && imageUrl.equals(mVideoInfo.getInfo().getFirst_image())) {
                            setCoverBitmap(resource, imageUrl);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Writes the invite info and the comment list into mVideoInfo. The comment dialog is refreshed
     * only if it was already created.
     */
    private void bindMoreData(SMVideoInfoModel info) {
        mVideoInfo.setInvite_info(info.getInvite_info());
        mVideoInfo.setComment_list(info.getComment_list());
        if (mCommentDialog != null) {
            mCommentDialog.setData(info);
        }
    }

    /**
     * With no commodity, both product views are hidden. Otherwise the small entry is shown and the
     * dialog receives the commodity, to be opened later by progress or a tap.
     */
    private void initCommodityView() {
        SMVideoCommodityModel commodity = mVideoInfo.getInfo().getVideo_commodity();
        if (commodity == null) {
            FViewUtil.setVisibility(mProductSmall, GONE);
            FViewUtil.setVisibility(mProductDialog, GONE);
        } else {
            mProductSmall.setVisibility(VISIBLE);
            mProductDialog.setCommodity(commodity);
        }
    }


    /**
     * Created once per view against the host activity, then reused for every video this view
     * shows.
     */
    private void initCommentDialog() {
        if (mCommentDialog == null) {
            mCommentDialog = new SMVideoCommentDialog(getActivity());
        }
    }

    /**
     * Built once with this view as its callback. The current model is pushed to the dialog only
     * after a detail request has finished.
     */
    private SMVOperationDialog getOperationDialog() {
        if (mOperationDialog == null) {
            mOperationDialog = new SMVOperationDialog(getActivity());
            mOperationDialog.setCallback(this);
        }
        if (isRequestFinish) {
            mOperationDialog.setVideoInfo(mVideoInfo);
        }
        return mOperationDialog;
    }

    @Override
    public void onClick(View v) {
        // Toggles the player first, then reads the resulting state. A tap that leaves the player
        // Paused or Idle counts as a user pause that playInternal will respect.
        if (v == view_play_pause) {
            getPlaySDK().performPlayPause();
            IPlaySDK.PlayState playState = getPlaySDK().getPlayState();
            mIsPausedByUser = (playState == IPlaySDK.PlayState.Paused || playState == IPlaySDK.PlayState.Idle);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true in both branches, so the long press is always consumed. While any file task
        // is running, no operation dialog opens.
        if (mDownloadVideoTask != null && mDownloadVideoTask.isDownloading()
                || mFollowVideoTask != null && mFollowVideoTask.isDownloading()) {
            return true;
        }
        getOperationDialog().getDialoger().show();
        return true;
    }

    //------用户部分的点击事件---start---

    @Override
    public void onUserIconClick() {
        // A live author opens the live room, and any other author opens the user's home page.
        // Integer.valueOf throws NumberFormatException if the room id is not numeric.
        SMVideoLiveInfoModel liveModel = mVideoInfo.getInfo().getLive_video();
        if (liveModel != null) {
            // 直播
            JoinLiveData data = new JoinLiveData();
            data.setRoomId(Integer.valueOf(liveModel.getRoom_id()));
            data.setCreatorId(liveModel.getUser_id());
            data.setLoadingVideoImageUrl(liveModel.getLive_image());
            AppRuntimeWorker.joinLive(data, getActivity());
        } else {
            // 跳转到个人主页
            AppRuntimeWorker.openUserHomeActivity(getActivity(), mVideoInfo.getInfo().getUser_id());
        }
    }

    @Override
    public void onFocusBtnClick() {
        // Captured before the request so the toast matches the action taken. The new follow state
        // then comes from requestData, not from toggling locally.
        final boolean hasFocusBefore = (mVideoInfo.getInfo().getHas_focus() == 1);
        SMVCommonInterface.requestFocusAuthor(mVideoInfo.getInfo().getUser_id(), mVideoInfo.getInfo().getWeibo_id(), new AppRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess() {
                if (getActModel().isOk()) {
                    if (hasFocusBefore) {
                        FToast.show("取消关注成功！");
                    } else {
                        FToast.show("关注成功！");
                    }
                    requestData();
                }
            }
        });
    }

    //------用户部分的点击事件---end---

    //点赞部分的点击事件---start---

    @Override
    public void onLikeBtnClick(boolean hasDiggBefore) {
        // The hasDiggBefore argument is not used. After a successful request, the like state and
        // count are reloaded through requestData.
        SMVCommonInterface.requestLikeVideo(mVideoInfo.getInfo().getWeibo_id(), new AppRequestCallback<SMVideoDiggActModel>() {
            @Override
            public void onSuccess() {
                if (getActModel().isOk()) {
                    requestData();
                } else {
                    FToast.show("啊喔，点赞失败了哦！");
                }
            }
        });
    }

    //点赞部分的点击事件---end---

    //评论部分的点击事件---start---

    @Override
    public void onCommentBtnClick() {
        // The comment dialog receives the current model on every open, so it shows comments from
        // the latest detail response.
        initCommentDialog();
        mCommentDialog.setData(mVideoInfo);
        mCommentDialog.show();
    }

    //评论部分的点击事件---end---

    //分享部分的点击事件---start---

    @Override
    public void onShareBtnClick() {
        // The share dialog is created only on the first tap, with the model current at that
        // moment, and is reused afterwards.
        if (mShareDialog == null) {
            mShareDialog = new SMVideoShareDialog(getActivity(), mVideoInfo);
            mShareDialog.setCallback(this);
            mShareDialog.setGravity(Gravity.BOTTOM);
            mShareDialog.setPadding(0, 0, 0, 0);
        }
        mShareDialog.show();
    }

    @Override
    public void onShareItemClick(SMVShareItemView.ShareType type) {
        // The five social channels go to onShareVideoByChannel. The three operation items refuse
        // while either file task is running. Every branch ends with the dialog being dismissed.
        switch (type) {
            case WECHAT_FRIENDS:
            case WECHAT:
            case MICRO_BLOG:
            case QQ:
            case QQ_ZONE:
                onShareVideoByChannel(type);
                break;
            case REPORT_USER:
                onReport(true);
                break;
            case REPORT_VIDEO:
                onReport(false);
                break;
            case REPORT_DELETE:
                onDeleteVideo();
                break;
            case OPERATION_DOWLOAD:
                // 执行下载操作
                if (mDownloadVideoTask != null && mDownloadVideoTask.isDownloading()
                        || mFollowVideoTask != null && mFollowVideoTask.isDownloading()) {
                    FToast.show("视频正在下载中，请勿重复操作！");
                    break;
                }
                startDownloadVideo();
                break;
            case OPERATION_UNLIKE:
                if (mDownloadVideoTask != null && mDownloadVideoTask.isDownloading()
                        || mFollowVideoTask != null && mFollowVideoTask.isDownloading()) {
                    FToast.show("视频正在下载中，请稍后！");
                    break;
                }
                // 不喜欢
                doUnlike();
                break;
            case OPERATION_FOLLOW:
                // 跟拍
                if (mDownloadVideoTask != null && mDownloadVideoTask.isDownloading()
                        || mFollowVideoTask != null && mFollowVideoTask.isDownloading()) {
                    FToast.show("视频正在下载中，请稍后！");
                    break;
                }
                // 下载跟拍视频
                startFollowVideoTask();
                break;
            default:
                break;
        }
        mShareDialog.dismiss();
    }

    private void onShareVideoByChannel(SMVShareItemView.ShareType type) {
        // Any type not matched below falls back to WeChat.
        SharePlatform shareType = null;
        switch (type) {
            case WECHAT_FRIENDS:
                shareType = new SharePlatformWechatCircle();
                break;
            case WECHAT:
                shareType = new SharePlatformWechat();
                break;
            case MICRO_BLOG:
                shareType = new SharePlatformSina();
                break;
            case QQ:
                shareType = new SharePlatformQQ();
                break;
            case QQ_ZONE:
                shareType = new SharePlatformQzone();
                break;
            default:
                shareType = new SharePlatformWechat();
                break;
        }

        // Invite info comes from the detail response through bindMoreData(), so nothing is shared
        // before requestData() has succeeded.
        SMVInviteInfoModel info = mVideoInfo.getInvite_info();
        if (info == null) {
            return;
        }
        // A successful share shows a toast and reports the platform name to the server for a share
        // reward. Start, error and cancel are ignored.
        new FShareActionUrl.Builder(getActivity())
                .setTitle(info.getTitle())
                .setDescription(info.getContent())
                .setThumb(info.getImageUrl())
                .setUrl(info.getClickUrl())
                .build().share(shareType, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                FToast.show("分享成功");
                onShareSuccess(share_media.toString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Reports the share to the server with the video id and the SHARE_MEDIA name. The response is
     * not used.
     */
    private void onShareSuccess(String share_type) {
        SMVCommonInterface.requestShareReward(mVideoInfo.getInfo().getWeibo_id(), share_type, new AppRequestCallback<User_shareResponse>() {
            @Override
            public void onSuccess() {

            }
        });
    }

    //举报
    private void onReport(final boolean reportUser) {
        // Fetches the report reasons first and builds a menu from them. The tapped index selects
        // the reason from the same list, and its name is sent as either a user or a video report.
        SMVCommonInterface.requestReportType(new AppRequestCallback<SMVReportTypeActModel>() {
            @Override
            public void onSuccess() {
                if (getActModel().isOk()) {
                    final List<SMVReportTypeModel> list = getActModel().getList();
                    final FDialogMenuView dialog = new FDialogMenuView(getContext());
                    dialog.setCallback(new DialogMenuView.Callback() {
                        @Override
                        public void onClickItem(View v, int index, DialogMenuView dialogView) {
                            SMVReportTypeModel model = list.get(index);
                            if (reportUser) {
                                onReportUser(model.getName());
                            } else {
                                onReportVideo(model.getName());
                            }
                            dialog.getDialoger().dismiss();
                        }
                    });
                    dialog.setItems(list.toArray());
                    dialog.getDialoger().show();
                }
            }
        });
    }

    private void onReportUser(String reportReason) {
        SMVCommonInterface.requestReportUser(mVideoInfo.getInfo().getUser_id(), reportReason, new AppRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess() {
            }
        });
    }

    private void onReportVideo(String reportReason) {
        SMVCommonInterface.requestReportUserDynamic(mVideoInfo.getInfo().getUser_id(), mVideoInfo.getInfo().getWeibo_id(), reportReason, new AppRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess() {
            }
        });
    }

    //删除视频
    private void onDeleteVideo() {
        // Deletion happens only after confirmation. Only an ok response posts SMVDeleteInfoEvent,
        // carrying the model and the host activity's simple class name.
        FDialogConfirmView dialog = new FDialogConfirmView(getActivity());
        dialog.setTextContent("您确定删除当前视频吗？");
        dialog.setCallback(new DialogConfirmView.Callback() {

            @Override
            public void onClickConfirm(View v, DialogConfirmView dialogView) {
                super.onClickConfirm(v, dialogView);
                SMVCommonInterface.requestDeleteVideo(mVideoInfo.getInfo().getWeibo_id(), new AppRequestCallback<BaseResponse>() {

                    @Override
                    public void onSuccess() {
                        if (!getActModel().isOk()) {
                            return;
                        }
                        // 发起删除事件
                        SMVDeleteInfoEvent event = new SMVDeleteInfoEvent();
                        event.videoInfo = mVideoInfo;
                        event.activity = getActivity().getClass().getSimpleName();
                        FEventBus.getDefault().post(event);
                    }
                });
            }

        });
        Dialoger dialoger = dialog.getDialoger();
        dialoger.setCancelable(true);
        dialoger.setCanceledOnTouchOutside(true);
        dialoger.show();
    }
    //分享部分的点击事件---end---

    private void showProgressView(String msg) {
        if (mProgressDownloadView.isShown()) {
            hideProgressView();
            return;
        }
        FViewUtil.setVisibility(mProgressView, VISIBLE);
        mProgressView.setTextMsg(msg);
    }

    private void hideProgressView() {
        FViewUtil.setVisibility(mProgressView, GONE);
    }

    /**
     * Hides the plain loading overlay first, so the two overlays are never visible together.
     */
    private void showProgressDownloadView(String msg) {
        hideProgressView();
        FViewUtil.setVisibility(mProgressDownloadView, VISIBLE);
        mProgressDownloadView.setTextMsg(msg);
    }

    private void hideProgressDownloadView() {
        FViewUtil.setVisibility(mProgressDownloadView, GONE);
    }


    /**
     * Does nothing without a model or a video URL. The player's known width and height are passed
     * when it has video info, and the URL alone otherwise.
     */
    private void startDownloadVideo() {
        if (mVideoInfo == null) {
            return;
        }
        final String videoUrl = mVideoInfo.getInfo().getVideo_url();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        cancelDownloadVideo();
        VideoInfo info = getPlaySDK().getVideoInfo();
        if (info == null) {
            mDownloadVideoTask = new DownloadVideoTask(videoUrl);
        } else {
            mDownloadVideoTask = new DownloadVideoTask(videoUrl, info.width, info.height);
        }
        // Progress messages drive the download overlay. Success and error both simply hide it.
        mDownloadVideoTask.mCallbackHolder.set(new DownloadVideoTask.Callback() {
            @Override
            public void onProgress(String desc) {
                showProgressDownloadView(desc);
            }

            @Override
            public void onSuccess() {
                hideProgressDownloadView();
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDownloadView();
            }
        });
        mDownloadVideoTask.run();
    }

    private void cancelDownloadVideo() {
        if (mDownloadVideoTask != null) {
            mDownloadVideoTask.cancel();
            mDownloadVideoTask = null;
        }
    }

    /**
     * Posts the same removal event as deletion on any success callback, without checking the
     * response's ok flag.
     */
    private void doUnlike() {
        SMVCommonInterface.requestNotInterest(mVideoInfo.getInfo().getWeibo_id(), new AppRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess() {
                SMVDeleteInfoEvent event = new SMVDeleteInfoEvent();
                event.videoInfo = mVideoInfo;
                event.activity = getActivity().getClass().getSimpleName();
                FEventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Follow-shoot material is loaded from the video URL. Integer progress is turned into the
     * overlay text, and a failure hides the overlay and shows a toast.
     */
    private void startFollowVideoTask() {
        if (mVideoInfo == null) {
            return;
        }
        final String videoUrl = mVideoInfo.getInfo().getVideo_url();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        cancelFollowVideoTask();
        mFollowVideoTask = new FollowVideoTask(videoUrl);
        mFollowVideoTask.mCallbackHolder.set(new FollowVideoTask.Callback() {
            @Override
            public void onProgress(int progress) {
                showProgressDownloadView("正在加载跟拍素材" + progress + "%");
            }

            @Override
            public void onSuccess() {
                hideProgressDownloadView();
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDownloadView();
                FToast.show("加载跟拍素材失败");
            }
        });
        mFollowVideoTask.run();
    }

    private void cancelFollowVideoTask() {
        if (mFollowVideoTask != null) {
            mFollowVideoTask.cancel();
            mFollowVideoTask = null;
        }
    }

    /**
     * 推荐商品
     */
    @Override
    public void onProductClick() {
        // Opens the product dialog with false, where updateSeekBar's automatic opening passes
        // true.
        mProductDialog.showProductDialog(false);
    }

    @Override
    public void onGoto(SMVideoCommodityModel model) {
        // Opens the commodity page in the in-app web view, passing its URL as the extra_url extra.
        Intent intent = new Intent(getActivity(), LiveWebViewActivity.class);
        intent.putExtra("extra_url", model.getCommodity_url());
        getActivity().startActivity(intent);
    }

    @Override
    public void onPlayWatchClick() {
    }

    /**
     * 弹窗操作
     */
    @Override
    public void onOperationClick(SMVShareItemView.ShareType type) {
        // Unlike onShareItemClick, this path does not check for running tasks itself. Its dialog
        // is opened only by onLongClick, which already refuses while a task runs.
        switch (type) {
            case REPORT_VIDEO:
                onReport(false);
                break;
            case OPERATION_DOWLOAD:
                // 执行下载操作
                startDownloadVideo();
                break;
            case OPERATION_UNLIKE:
                // 不喜欢
                doUnlike();
                break;
            default:
                break;
        }
    }

    /**
     * 监听所在Activity的状态
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // Host pause and resume follow the same rules as setActive. Resume still plays only if
        // this page is active and the user has not paused it.
        pauseInternal();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        playInternal();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cancels any pending detail request before releasing the player.
        cancelRequest();
        getPlaySDK().destroy();
    }
}
