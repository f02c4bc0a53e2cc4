/*
 * Hosts the main screen: a bottom navigation bar drives which page view is shown in the
 * fl_main_content frame. Each tab index maps to a lazily created page, and the mapping depends on
 * AppRuntimeWorker.getAppType(). For type 1, index 0 is the small-video list, 1 the home view, 2
 * the chat view and 3 the me view. For other types, index 0 is the home view, 1 discovery, 2
 * ranking and 3 me. Small-video state travels over FEventBus as ESelectSmvTab and
 * SMVTogglePlayEvent, and this activity also observes ESelectSmvTab to adjust the bar mode and the
 * frame's bottom margin. On each resume, a share request left in the disk cache is carried out.
 */
package com.raltedex.module_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.raltedex.live.R;
import com.raltedex.live.appview.LiveChatC2CNewView;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.dialog.LiveCreateDialog;
import com.raltedex.live.event.EReSelectTabLiveBottom;
import com.raltedex.live.event.ESelectSmvTab;
import com.raltedex.live.model.HomeTabTitleModel;
import com.raltedex.live.model.LiveConversationListModel;
import com.raltedex.live.module.chat.activity.PrivateChatActivity;
import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.common.permission.CameraRecordPermissionChecker;
import com.raltedex.live.module.smv.publish.model.SmvShareInfoModel;
import com.raltedex.module.umeng.share.action.FShareActionUrl;
import com.raltedex.module.umeng.share.platform.SharePlatform;
import com.raltedex.module.umeng.share.platform.SharePlatformQQ;
import com.raltedex.module.umeng.share.platform.SharePlatformQzone;
import com.raltedex.module.umeng.share.platform.SharePlatformSina;
import com.raltedex.module.umeng.share.platform.SharePlatformWechat;
import com.raltedex.module.umeng.share.platform.SharePlatformWechatCircle;
import com.raltedex.module_common.appview.BaseAppView;
import com.raltedex.module_common.launch_task.DefaultLaunchTask;
import com.raltedex.module_main.appview.LiveMainBottomNavigationView;
import com.raltedex.module_main.appview.LiveMainDiscoveryView;
import com.raltedex.module_main.appview.LiveMainHomeView;
import com.raltedex.module_main.appview.LiveMainMeView;
import com.raltedex.module_main.appview.LiveMainRankingView;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.raltedex.module_small_video.event.SMVTogglePlayEvent;
import com.sd.lib.cache.FCache;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.statusbar.FStatusBarUtils;
import com.sd.lib.utils.FViewUtil;
import com.sd.lib.utils.context.FResUtil;
import com.sd.libcore.view.FAppView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class LiveMainActivity extends BaseActivity
{
    /**
     * Frame that holds the selected page; its bottom margin is 0 while small video is active and
     * equals the navigation bar's height otherwise.
     */
    private FrameLayout fl_main_content;
    private LiveMainBottomNavigationView mBottomNavigationView;
    /**
     * Page views are created on first request by their getters and then reused, so a page keeps
     * its state when the user switches tabs and comes back.
     */
    private SMVVideoListView mSMVVideoListView;
    private LiveMainHomeView mMainHomeView;
    private LiveChatC2CNewView mMainChatView;
    private LiveMainRankingView mMainRankingView;
    private LiveMainDiscoveryView mDiscoveryView;
    private LiveMainMeView mMainMeView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live_main);
        // Looked up before initTabs because the tab handlers and page getters write margins and
        // views into this frame.
        fl_main_content = findViewById(R.id.fl_main_content);
        new DefaultLaunchTask().submit();
        initTabs();
    }

    @Override
    protected void onInitContentView(View contentView)
    {
        super.onInitContentView(contentView);
        // Turns off system-window fitting for the root content, so content can draw under the
        // status bar that the tab handlers make transparent.
        contentView.setFitsSystemWindows(false);
    }

    private void initTabs()
    {
        mBottomNavigationView = findViewById(R.id.view_bottom_navigation);
        mBottomNavigationView.setCallback(new LiveMainBottomNavigationView.Callback()
        {
            @Override
            public void onTabSelected(int index)
            {
                // Any tab other than 0 pauses small video by posting a toggle-play event with
                // isActive false and ESelectSmvTab false. That second event also reaches
                // smvTabFEventObserver, which switches the bar mode off and restores the frame's
                // bottom margin.
                if (index != 0)
                {
                    SMVTogglePlayEvent togglePlayEvent = new SMVTogglePlayEvent();
                    togglePlayEvent.isActive = false;
                    FEventBus.getDefault().post(togglePlayEvent);
                    ESelectSmvTab eSelectSmvTab = new ESelectSmvTab();
                    eSelectSmvTab.isSmvActive = false;
                    FEventBus.getDefault().post(eSelectSmvTab);
                }
                // For type 1 the list is deactivated on every selection, index 0 included.
                // onSelectTabHome then reactivates it through getSMVVideoListView, so only the
                // final state is active.
                if (AppRuntimeWorker.getAppType() == 1 && mSMVVideoListView != null)
                {
                    mSMVVideoListView.setActive(false);
                }
                // Indexes outside 0 to 3 change nothing beyond the steps above.
                switch (index)
                {
                    case 0:
                        onSelectTabHome();
                        break;
                    case 1:
                        onSelectTabDiscoveryVideo();
                        break;
                    case 2:
                        onSelectTabRanking();
                        break;
                    case 3:
                        onSelectTabMe();
                        break;
                }
            }

            @Override
            public void onTabReselected(int index)
            {
                // A reselection only broadcasts the index; pages that care react through the event
                // bus.
                EReSelectTabLiveBottom eReSelectTabLiveBottom = new EReSelectTabLiveBottom();
                eReSelectTabLiveBottom.index = index;
                FEventBus.getDefault().post(eReSelectTabLiveBottom);
            }

            @Override
            public void onClickCreateLive(View v)
            {
                LiveMainActivity.this.onClickCreateLive();
            }
        });

        // Starts on tab 0; the navigation mode is then forced by app type, true for type 1 and
        // false otherwise.
        mBottomNavigationView.selectTab(0);
        if (AppRuntimeWorker.getAppType() == 1)
        {
            mBottomNavigationView.toggleNavigationMode(true);

        }
        else
        {
            mBottomNavigationView.toggleNavigationMode(false);
        }
    }

    /**
     * Not a plain getter: every call marks the list active, posts ESelectSmvTab true, switches the
     * bar mode on and zeroes the frame margin. Calling it only to read the field would change what
     * the screen shows.
     */
    public SMVVideoListView getSMVVideoListView()
    {
        if (mSMVVideoListView == null)
        {
            mSMVVideoListView = new SMVVideoListView(this, null);
        }
        mSMVVideoListView.setActive(true);
        ESelectSmvTab eSelectSmvTab = new ESelectSmvTab();
        eSelectSmvTab.isSmvActive = true;
        FEventBus.getDefault().post(eSelectSmvTab);
        mBottomNavigationView.toggleNavigationMode(true);
        FViewUtil.setMarginBottom(fl_main_content, 0);
        return mSMVVideoListView;
    }

    public LiveMainHomeView getMainHomeView()
    {
        if (mMainHomeView == null)
        {
            mMainHomeView = new LiveMainHomeView(this, null);
        }

        // The small-video state comes from the home view's selected title: a selection whose title
        // equals the live_tab_small_video string gives true and also resumes playback; a null
        // selection gives false.
        HomeTabTitleModel homeTabTitleModel = mMainHomeView.getSelectTitleModel();
        boolean smvActive = false;
        if (homeTabTitleModel != null
                && getResources().getString(R.string.live_tab_small_video).equals(homeTabTitleModel.getTitle()))
        {
            smvActive = true;
        }
        ESelectSmvTab eSelectSmvTab = new ESelectSmvTab();
        eSelectSmvTab.isSmvActive = smvActive;
        FEventBus.getDefault().post(eSelectSmvTab);
        if (smvActive)
        {
            SMVTogglePlayEvent togglePlayEvent = new SMVTogglePlayEvent();
            togglePlayEvent.isActive = true;
            FEventBus.getDefault().post(togglePlayEvent);
        }
        return mMainHomeView;
    }

    public LiveChatC2CNewView getMainChatView()
    {
        if (mMainChatView == null)
        {
            mMainChatView = new LiveChatC2CNewView(this, null);
            mMainChatView.setOnChatItemClickListener(new LiveChatC2CNewView.OnChatItemClickListener()
            {
                @Override
                public void onChatItemClickListener(LiveConversationListModel model)
                {
                    // Opening a conversation starts PrivateChatActivity with the peer id under
                    // "extra_user_id".
                    Intent in = new Intent(getActivity(), PrivateChatActivity.class);
                    in.putExtra("extra_user_id", model.getPeer());
                    startActivity(in);
                }
            });
            // Set up once at creation: the back control is hidden and top padding equals the
            // status-bar height. This matches onSelectTabRanking, which shows this page with a
            // non-transparent status bar.
            mMainChatView.hideRl_back();
            FViewUtil.setPaddingTop(mMainChatView, FResUtil.getStatusBarHeight());
        }
        // Runs on every access, so the conversation list is requested again each time the tab is
        // shown.
        mMainChatView.requestData();
        return mMainChatView;
    }

    public LiveMainRankingView getMainRankingView()
    {
        if (mMainRankingView == null)
        {
            mMainRankingView = new LiveMainRankingView(this, null);
        }
        return mMainRankingView;
    }

    public LiveMainDiscoveryView getDiscoveryView()
    {
        if (mDiscoveryView == null)
        {
            mDiscoveryView = new LiveMainDiscoveryView(getActivity(), null);
        }
        return mDiscoveryView;
    }

    public LiveMainMeView getMainMeView()
    {
        if (mMainMeView == null)
        {
            mMainMeView = new LiveMainMeView(this, null);
        }
        return mMainMeView;
    }


    protected void onSelectTabHome()
    {
        FAppView viewToggle;
        // Type 1 shows the small-video list on the first tab; other types show the home view,
        // whose getter posts the small-video state itself.
        if (AppRuntimeWorker.getAppType() == 1)
        {
            viewToggle = getSMVVideoListView();
        }
        else
        {
            viewToggle = getMainHomeView();
        }
        FViewUtil.toggleView(fl_main_content, viewToggle);
        FStatusBarUtils.setTransparent(getWindow(), true);
    }

    protected void onSelectTabDiscoveryVideo()
    {
        BaseAppView baseAppView;
        // Type 1 puts the home view on the second tab; other types put the discovery page there.
        if (AppRuntimeWorker.getAppType() == 1)
        {
            baseAppView = getMainHomeView();
        }
        else
        {
            baseAppView = getDiscoveryView();
        }
        FViewUtil.toggleView(fl_main_content, baseAppView);
        FStatusBarUtils.setTransparent(getWindow(), true);
    }

    protected void onSelectTabRanking()
    {
        BaseAppView baseAppView;
        boolean transparent = true;
        // Only the chat page for type 1 turns status-bar transparency off; every other tab handler
        // passes true.
        if (AppRuntimeWorker.getAppType() == 1)
        {
            baseAppView = getMainChatView();
            transparent = false;
        }
        else
        {
            baseAppView = getMainRankingView();
            transparent = true;
        }
        FViewUtil.toggleView(fl_main_content, baseAppView);
        FStatusBarUtils.setTransparent(getWindow(), transparent);
    }

    protected void onSelectTabMe()
    {
        FViewUtil.toggleView(fl_main_content, getMainMeView());
        FStatusBarUtils.setTransparent(getWindow(), true);
    }

    private void onClickCreateLive()
    {
        // The create dialog appears only from the granted callback, so nothing is shown when the
        // permission check does not grant.
        new CameraRecordPermissionChecker()
        {
            @Override
            protected void onGranted(List<String> permissions)
            {
                new LiveCreateDialog(LiveMainActivity.this.getActivity()).show();
            }
        }.check();
    }

    @Override
    public void onBackPressed()
    {
        // Back never uses the default finish; pressBackExitApp from the base class decides what
        // happens.
        pressBackExitApp();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A pending share request is read from the disk cache on each resume. It is removed only
        // after a known platform was used, so an unmapped type stays cached and is read again on
        // every resume.
        SmvShareInfoModel smvShareInfoModel = FCache.disk().cacheObject().get(SmvShareInfoModel.class);
        if (smvShareInfoModel != null)
        {
            FShareActionUrl actionUrl = new FShareActionUrl.Builder(getActivity())
                    .setTitle(smvShareInfoModel.getTitle())
                    .setDescription(smvShareInfoModel.getContent())
                    .setThumb(smvShareInfoModel.getImageUrl())
                    .setUrl(smvShareInfoModel.getClickUrl())
                    .build();

            // Title, description, thumbnail and click URL come from the cached model; the platform
            // comes from its type.
            SharePlatform sharePlatform = getSharePlatform(smvShareInfoModel.getType());
            if (sharePlatform != null)
            {
                actionUrl.share(sharePlatform, null);

                FCache.disk().cacheObject().remove(SmvShareInfoModel.class);
            }
        }
    }

    /**
     * Maps exactly five SHARE_MEDIA values to new platform objects; any other value, null
     * included, yields null, and onResume then skips the share.
     */
    private SharePlatform getSharePlatform(SHARE_MEDIA media)
    {
        if (media == SHARE_MEDIA.WEIXIN)
        {
            return new SharePlatformWechat();
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE)
        {
            return new SharePlatformWechatCircle();
        } else if (media == SHARE_MEDIA.SINA)
        {
            return new SharePlatformSina();
        } else if (media == SHARE_MEDIA.QQ)
        {
            return new SharePlatformQQ();
        } else if (media == SHARE_MEDIA.QZONE)
        {
            return new SharePlatformQzone();
        }

        return null;
    }

    /**
     * When ERetryInitSuccess arrives, the current tab is reselected so its page is shown again
     * after the retry; the observer is bound to this activity through setLifecycle.
     */
    private FEventObserver<ERetryInitSuccess> mRequestInitEventObs = new FEventObserver<ERetryInitSuccess>()
    {
        @Override
        public void onEvent(ERetryInitSuccess event)
        {
            int selectIndex = mBottomNavigationView.getSelectIndex();
            mBottomNavigationView.reselectTab(selectIndex);
        }
    }.setLifecycle(this);

    private FEventObserver<ESelectSmvTab> smvTabFEventObserver = new FEventObserver<ESelectSmvTab>()
    {
        @Override
        public void onEvent(ESelectSmvTab event)
        {
            // Active small video gives the bar its alternate mode and a zero margin, so the page
            // fills the frame down to the bottom. Otherwise the margin is set to the bar's
            // measured height, for example 56 px of bar gives 56 px of margin, so the frame ends
            // above the bar.
            if (event.isSmvActive)
            {
                mBottomNavigationView.toggleNavigationMode(true);
                FViewUtil.setMarginBottom(fl_main_content, 0);
            }
            else
            {
                mBottomNavigationView.toggleNavigationMode(false);
                FViewUtil.setMarginBottom(fl_main_content, FViewUtil.getHeight(mBottomNavigationView));
            }
        }
    }.setLifecycle(this);
}
