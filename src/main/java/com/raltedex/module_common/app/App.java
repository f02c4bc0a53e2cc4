/*
 * Application class that sets up the app's SDKs and shared services and handles logout and moving
 * between background and foreground. onCreate runs the base class and then push setup, and the
 * base-class hook onCreateMainProcess does the rest in a fixed order: it stores the static
 * instance, sets up crash reporting and debug flags, registers stream implementations, starts the
 * call-state listener, caches and downloads, then the live SDK, HTTP, share and IM modules. Logout
 * can be started directly or by an EJsLogout event. Background and foreground callbacks from
 * FAppBackgroundListener drive cleanup and state-change requests to the server.
 */
package com.raltedex.module_common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.raltedex.live.R;
import com.raltedex.live.common.AppWebViewHandler;
import com.raltedex.live.common.CommonInterface;
import com.raltedex.live.common.JsonObjectConverter;
import com.raltedex.live.event.ECallStateChanged;
import com.raltedex.live.model.custommsg.CustomMsgAcceptLinkMic;
import com.raltedex.live.model.custommsg.CustomMsgApplyLinkMic;
import com.raltedex.live.model.custommsg.CustomMsgCreaterComeback;
import com.raltedex.live.model.custommsg.CustomMsgCreaterLeave;
import com.raltedex.live.model.custommsg.CustomMsgCreaterQuit;
import com.raltedex.live.model.custommsg.CustomMsgData;
import com.raltedex.live.model.custommsg.CustomMsgEndVideo;
import com.raltedex.live.model.custommsg.CustomMsgForbidSendMsg;
import com.raltedex.live.model.custommsg.CustomMsgGift;
import com.raltedex.live.model.custommsg.CustomMsgLargeGift;
import com.raltedex.live.model.custommsg.CustomMsgLight;
import com.raltedex.live.model.custommsg.CustomMsgLiveMsg;
import com.raltedex.live.model.custommsg.CustomMsgLiveStopped;
import com.raltedex.live.model.custommsg.CustomMsgPopMsg;
import com.raltedex.live.model.custommsg.CustomMsgRedEnvelope;
import com.raltedex.live.model.custommsg.CustomMsgRejectLinkMic;
import com.raltedex.live.model.custommsg.CustomMsgStopLinkMic;
import com.raltedex.live.model.custommsg.CustomMsgStopLive;
import com.raltedex.live.model.custommsg.CustomMsgText;
import com.raltedex.live.model.custommsg.CustomMsgViewerJoin;
import com.raltedex.live.model.custommsg.CustomMsgViewerQuit;
import com.raltedex.live.model.custommsg.CustomMsgWarning;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateGift;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateImage;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateText;
import com.raltedex.live.module.chat.msg.CustomMsgPrivateVoice;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.live.module.im.ModuleIM;
import com.raltedex.live.module.im.utils.IMBusiness;
import com.raltedex.live.module.livesdk.tencent.push.TCPushSDK;
import com.raltedex.live.module.log.AppLogger;
import com.raltedex.live.module.login.activity.LoginActivity;
import com.raltedex.live.utils.LiveVideoChecker;
import com.raltedex.live.utils.StorageFileUtils;
import com.raltedex.module.umeng.share.ModuleUmengShare;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_common.event.EJsLogout;
import com.raltedex.module_common.push.UmengPushManager;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_live.runnable.ConfigPushRunnable;
import com.raltedex.module_live_game.model.custommsg.CustomMsgGameBanker;
import com.raltedex.module_live_game.model.custommsg.CustomMsgGameData;
import com.raltedex.module_live_game.model.custommsg.CustomMsgStopGame;
import com.raltedex.module_live_pay.model.custommsg.CustomMsgStartPayMode;
import com.raltedex.module_live_pay.model.custommsg.CustomMsgStartScenePayMode;
import com.raltedex.module_live_pk.immsg.CustomMsgAcceptPK;
import com.raltedex.module_live_pk.immsg.CustomMsgCancelInvitePK;
import com.raltedex.module_live_pk.immsg.CustomMsgInvitePK;
import com.raltedex.module_live_pk.immsg.CustomMsgPKDuring;
import com.raltedex.module_live_pk.immsg.CustomMsgPKFinish;
import com.raltedex.module_live_pk.immsg.CustomMsgPKResult;
import com.raltedex.module_live_pk.immsg.CustomMsgRejectPK;
import com.raltedex.shop.model.custommsg.CustomMsgShopBuySuc;
import com.raltedex.shop.model.custommsg.CustomMsgShopPush;
import com.raltedex.stream_impl.chat.ChatStreamChatListenerImpl;
import com.raltedex.stream_impl.chat.ChatStreamInfoImpl;
import com.raltedex.stream_impl.chat.ChatStreamSendCoinsImpl;
import com.raltedex.stream_impl.chat.ChatStreamSendDiamondsImpl;
import com.raltedex.stream_impl.chat.ChatStreamSendGiftImpl;
import com.raltedex.stream_impl.common.ComStreamExitAppImpl;
import com.raltedex.stream_impl.common.ComStreamFriendSelectorImpl;
import com.raltedex.stream_impl.common.ComStreamImageClipperImpl;
import com.raltedex.stream_impl.common.ComStreamImageLoaderImpl;
import com.raltedex.stream_impl.common.ComStreamImagePreviewImpl;
import com.raltedex.stream_impl.common.ComStreamImageSelectorImpl;
import com.raltedex.stream_impl.common.ComStreamImageUploaderImpl;
import com.raltedex.stream_impl.common.ComStreamJoinLiveImpl;
import com.raltedex.stream_impl.common.ComStreamPageLauncherImpl;
import com.raltedex.stream_impl.common.ComStreamStoreRecommendLauncherImpl;
import com.raltedex.stream_impl.common.ComStreamUploadAppImageImpl;
import com.raltedex.stream_impl.common.ComStreamUploadHeadImageImpl;
import com.raltedex.stream_impl.common.ComStreamUserIdGetterImpl;
import com.raltedex.stream_impl.common.ComStreamUserInfoGetterImpl;
import com.raltedex.stream_impl.common.ComStreamUserInfoUpdaterImpl;
import com.raltedex.stream_impl.http.HttpStreamAeskeyHandlerImpl;
import com.raltedex.stream_impl.http.HttpStreamApiUrlGetterImpl;
import com.raltedex.stream_impl.http.HttpStreamCommonParamGetterImpl;
import com.raltedex.stream_impl.http.HttpStreamResponseHandlerImpl;
import com.raltedex.stream_impl.im.IMStreamHandlerImpl;
import com.raltedex.stream_impl.im.IMStreamInfoGetterImpl;
import com.raltedex.stream_impl.im.IMStreamNewMsgImpl;
import com.raltedex.stream_impl.login.LoginStreamHandlerImpl;
import com.raltedex.stream_impl.login.LoginStreamInfoImpl;
import com.raltedex.stream_impl.login.LoginStreamLoginQQImpl;
import com.raltedex.stream_impl.login.LoginStreamLoginSinaImpl;
import com.raltedex.stream_impl.login.LoginStreamLoginWechatImpl;
import com.raltedex.stream_impl.login.LoginStreamPageLauncherImpl;
import com.raltedex.stream_impl.smv.SMVPublishStreamHandlerImpl;
import com.raltedex.stream_impl.smv.SMVRStreamInfoImpl;
import com.raltedex.stream_impl.smv.SMVStreamInfoImpl;
import com.raltedex.stream_impl.smv.SMVStreamMusicSelectorImpl;
import com.raltedex.stream_impl.smv.SMVStreamPageLauncherImpl;
import com.raltedex.stream_impl.smv.SMVStreamSelectPhotoImpl;
import com.raltedex.stream_impl.smv.SMVStreamVideoPublisherImpl;
import com.raltedex.stream_impl.society.SocietyStreamIsLeaderGetterImpl;
import com.raltedex.stream_impl.umeng_share.ShareStreamInfoImpl;
import com.raltedex.stream_impl.upload_image.UploadImageStreamInfoImpl;
import com.nordetia.jubaosdk.shell.FWPay;
import com.sd.lib.cache.CacheConfig;
import com.sd.lib.context.FContext;
import com.sd.lib.dldmgr.DownloadManagerConfig;
import com.sd.lib.dldmgr.FDownloadManager;
import com.sd.lib.eventact.ActivityEventManager;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.im.FIMManager;
import com.sd.lib.log.FLogger;
import com.sd.lib.stream.FStreamManager;
import com.sd.lib.utils.extend.FActivityLaunchTask;
import com.sd.lib.webview.FWebViewManager;
import com.sd.libcore.app.FApplication;
import com.sd.libcore.utils.FActivityStack;
import com.sd.libcore.utils.FAppBackgroundListener;
import com.sd.libcore.utils.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.ITXLiveBaseListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * Also acts as the live SDK log listener (OnLog) and as the background/foreground callback, so one
 * instance serves both roles once onCreateMainProcess has registered it.
 */
public class App extends FApplication implements ITXLiveBaseListener, FAppBackgroundListener.Callback
{
    /**
     * Set only in onCreateMainProcess, so it stays null in a process where that hook has not run.
     */
    private static App sInstance;

    /**
     * Returns null if called before onCreateMainProcess has assigned the instance, so callers
     * running that early must not rely on it.
     */
    public static App getApplication()
    {
        return sInstance;
    }

    /**
     * Created and registered in a field initializer, so it is listening from construction time,
     * before onCreate. Any EJsLogout posted on the bus then runs the default logout, which goes to
     * the login page.
     */
    private FEventObserver<EJsLogout> mEJsLogoutFEventObserver = new FEventObserver<EJsLogout>()
    {
        @Override
        public void onEvent(EJsLogout event)
        {
            App.this.logout();
        }
    }.register();

    /**
     * The base onCreate runs first. Push setup is placed here rather than in onCreateMainProcess,
     * so it does not depend on that hook being called.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        UmengPushManager.init(this);
    }

    /**
     * The order matters where later steps use earlier ones. Streams are registered before
     * ModuleHttp.init and ModuleIM.init, which may look up the HTTP and IM stream implementations.
     * The instance and FContext are set before anything that might read them.
     */
    @Override
    protected void onCreateMainProcess()
    {
        // Assigned first so getApplication() returns this instance to any code that runs during
        // the rest of this setup.
        sInstance = this;
        FContext.set(this);

        // Crash reporting starts this early so that failures in the later SDK setup steps can
        // still be reported. The app id comes from a string resource.
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_appid), true);

        // Turns off debug output for the logging helper, event bus, activity stack, stream manager
        // and activity event manager in one place.
        LogUtil.isDebug = false;
        FEventBus.getDefault().setDebug(false);
        FActivityStack.getInstance().setDebug(false);
        FStreamManager.getInstance().setDebug(false);
        ActivityEventManager.getInstance().setDebug(false);

        // Registers this object so onBackground and onForeground are called as the app moves in
        // and out of view.
        FAppBackgroundListener.getInstance().addCallback(this);

        FActivityLaunchTask.init(this);

        // Must run before ModuleHttp.init, ModuleIM.init and the login and share modules, which
        // use these default implementations.
        registerDefaultStream();

        initTelephonyManager();

        // Sets JsonObjectConverter as the object converter for the cache library, so cached
        // objects go through that converter.
        CacheConfig.init(new CacheConfig.Builder()
                .setObjectConverter(new JsonObjectConverter())
                .build(this));

        DownloadManagerConfig.init(new DownloadManagerConfig.Builder()
                .setDebug(false)
                .build(this));

        // 统计不捕捉异常
        MobclickAgent.setCatchUncaughtExceptions(false);

        // Calls UMShareAPI.get once here so the share API instance exists before
        // ModuleUmengShare.init runs below.
        UMShareAPI.get(this);

        // Every web view managed by FWebViewManager will use AppWebViewHandler from this point on.
        FWebViewManager.getInstance().setWebViewHandler(new AppWebViewHandler());

        initLiveSDK();

        // The payment SDK is set up with the app_id string resource.
        FWPay.init(this, getResources().getString(R.string.app_id), true);

        ModuleHttp.init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        ModuleUmengShare.init(this);
        // Runs last among the SDK steps, after HTTP is ready and the stream implementations are
        // registered.
        initIM(this);

        // Registered at the very end, so activity creations before this point are not logged. The
        // callbacks object is a field initialised at construction time, so it is not null here
        // even though it is declared further down.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Forwards each phone call state change to the event bus as an ECallStateChanged. Any part of
     * the app can then react to calls by subscribing, without owning a listener itself.
     */
    private void initTelephonyManager()
    {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener is anonymous and no reference is kept, so it stays registered for the life
        // of the process.
        telephonyManager.listen(new PhoneStateListener()
        {
            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                // The event copies the raw TelephonyManager state constant and the number exactly
                // as the system gives them.
                ECallStateChanged ev = new ECallStateChanged();
                ev.state = state;
                ev.incomingNumber = incomingNumber;
                FEventBus.getDefault().post(ev);
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Sets licences for the short-video and live SDKs from string resources. It then sends live
     * SDK logs to OnLog and sets a default push configuration for TCPushSDK.
     */
    private void initLiveSDK()
    {
        //TXUGCBase设置License
        String ugcLicenceUrl = getResources().getString(R.string.livesdk_license_url_ugc);
        String ugcLicenceKey = getResources().getString(R.string.livesdk_license_key_ugc);
        TXUGCBase.getInstance().setLicence(this, ugcLicenceUrl, ugcLicenceKey);


        //TXLiveBase设置License
        String liveLicenceUrl = getResources().getString(R.string.livesdk_license_url_live);
        String liveLicenceKey = getResources().getString(R.string.livesdk_license_key_live);
        TXLiveBase.getInstance().setLicence(this, liveLicenceUrl, liveLicenceKey);
        // After this, the SDK sends its log lines to this class's OnLog.
        TXLiveBase.setListener(this);
        //关闭控制台日志
        TXLiveBase.setConsoleEnabled(false);
        //设置日志等级
        TXLiveBase.setLogLevel(6);

        // ConfigPushRunnable becomes the default configuration runnable for push streams that do
        // not set their own.
        TCPushSDK.getInstance().setRunnableConfigDefault(new ConfigPushRunnable());
    }

    /**
     * Registers every custom message class with FIMManager before ModuleIM.init. All of them are
     * therefore known to the IM manager before the IM module starts. A new custom message type
     * needs its own registerMsgDataClass line here.
     */
    private void initIM(Context context) {
        FIMManager.getInstance().registerMsgDataClass(CustomMsgText.class);          //文本聊天信息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgGift.class);          //普通礼物
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPopMsg.class);        //弹出聊天信息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgCreaterQuit.class);   //主播退出直播间
        FIMManager.getInstance().registerMsgDataClass(CustomMsgForbidSendMsg.class); //禁言信息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgViewerJoin.class);    //观众加入
        FIMManager.getInstance().registerMsgDataClass(CustomMsgViewerQuit.class);    //观众退出
        FIMManager.getInstance().registerMsgDataClass(CustomMsgEndVideo.class);      //直播结束
        FIMManager.getInstance().registerMsgDataClass(CustomMsgRedEnvelope.class);   //红包消息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgLiveMsg.class);       //直播间消息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgCreaterLeave.class);  //主播暂时离开
        FIMManager.getInstance().registerMsgDataClass(CustomMsgCreaterComeback.class); //主播回来
        FIMManager.getInstance().registerMsgDataClass(CustomMsgLight.class);         //点亮了心
        FIMManager.getInstance().registerMsgDataClass(CustomMsgApplyLinkMic.class);  //申请连麦
        FIMManager.getInstance().registerMsgDataClass(CustomMsgAcceptLinkMic.class); //同意连麦
        FIMManager.getInstance().registerMsgDataClass(CustomMsgRejectLinkMic.class); //拒绝连麦
        FIMManager.getInstance().registerMsgDataClass(CustomMsgStopLinkMic.class);   //停止连麦
        FIMManager.getInstance().registerMsgDataClass(CustomMsgStopLive.class);      //停止直播
        FIMManager.getInstance().registerMsgDataClass(CustomMsgLiveStopped.class);   //直播已结束

        FIMManager.getInstance().registerMsgDataClass(CustomMsgPrivateText.class);   //私信文字
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPrivateVoice.class);  //私信语音
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPrivateImage.class);  //私信图片
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPrivateGift.class);   //私信礼物

        FIMManager.getInstance().registerMsgDataClass(CustomMsgShopPush.class);      //商品推送
        FIMManager.getInstance().registerMsgDataClass(CustomMsgShopBuySuc.class);    //购买成功
        FIMManager.getInstance().registerMsgDataClass(CustomMsgStartPayMode.class);  //开启收费直播
        FIMManager.getInstance().registerMsgDataClass(CustomMsgGameData.class);      //游戏数据
        FIMManager.getInstance().registerMsgDataClass(CustomMsgStopGame.class);      //结束游戏
        FIMManager.getInstance().registerMsgDataClass(CustomMsgGameBanker.class);    //庄家
        FIMManager.getInstance().registerMsgDataClass(CustomMsgStartScenePayMode.class);     //开启场景付费
        FIMManager.getInstance().registerMsgDataClass(CustomMsgWarning.class);               //警告消息
        FIMManager.getInstance().registerMsgDataClass(CustomMsgData.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgLargeGift.class);             //大礼物
        FIMManager.getInstance().registerMsgDataClass(CustomMsgInvitePK.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgAcceptPK.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgRejectPK.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgCancelInvitePK.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPKDuring.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPKResult.class);
        FIMManager.getInstance().registerMsgDataClass(CustomMsgPKFinish.class);
        // Called only after all message classes above are registered.
        ModuleIM.init(context);
    }

    /**
     * Registers a default implementation class for each stream interface with FStreamManager,
     * grouped by area: common, HTTP, login, IM, chat, short video, society, share and image
     * upload. A new stream implementation must be added here to become the default.
     */
    private void registerDefaultStream()
    {
        FStreamManager.getInstance().registerDefaultStream(ComStreamExitAppImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamFriendSelectorImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamImageClipperImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamImageLoaderImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamImagePreviewImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamImageSelectorImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamImageUploaderImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamJoinLiveImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamPageLauncherImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamStoreRecommendLauncherImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamUploadAppImageImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamUploadHeadImageImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamUserIdGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamUserInfoGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ComStreamUserInfoUpdaterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(HttpStreamAeskeyHandlerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(HttpStreamApiUrlGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(HttpStreamCommonParamGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(HttpStreamResponseHandlerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamHandlerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamInfoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamLoginQQImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamLoginSinaImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamLoginWechatImpl.class);
        FStreamManager.getInstance().registerDefaultStream(LoginStreamPageLauncherImpl.class);
        FStreamManager.getInstance().registerDefaultStream(IMStreamHandlerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(IMStreamInfoGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(IMStreamNewMsgImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ChatStreamChatListenerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ChatStreamInfoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ChatStreamSendCoinsImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ChatStreamSendDiamondsImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ChatStreamSendGiftImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVPublishStreamHandlerImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVRStreamInfoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVStreamInfoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVStreamMusicSelectorImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVStreamPageLauncherImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVStreamSelectPhotoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SMVStreamVideoPublisherImpl.class);
        FStreamManager.getInstance().registerDefaultStream(SocietyStreamIsLeaderGetterImpl.class);
        FStreamManager.getInstance().registerDefaultStream(ShareStreamInfoImpl.class);
        FStreamManager.getInstance().registerDefaultStream(UploadImageStreamInfoImpl.class);
    }

    /**
     * The framework calls this before onCreate. MultiDex.install therefore runs before any setup
     * code that may load classes from secondary dex files. It comes after super because it needs
     * the base context attached.
     */
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 退出应用
     */
    public void exitApp()
    {
        // Finishes only the activities tracked by FActivityStack; nothing else is shut down here.
        FActivityStack.getInstance().finishAllActivity();
    }

    //region Logout

    /**
     * 登出，并跳转到登录界面
     */
    public void logout()
    {
        // Same as logout(true, false): clears the session and always opens the login page.
        logout(true, false);
    }

    /**
     * 登出
     *
     * @param toLogin 是否跳转到登录界面
     * @param toMain  是否跳转到首页
     */
    public void logout(boolean toLogin, boolean toMain)
    {
        // Clears local user data first. Then it logs out of IM, sends the logout request to the
        // server with no callback, restarts the init retry handler and deletes the cropped image
        // file. Navigation happens only after all cleanup.
        UserModelDao.delete();
        IMBusiness.logout();
        CommonInterface.requestLogout(null);
        RetryInitHandler.getInstance().start();
        StorageFileUtils.deleteCrop_imageFile();
        // toLogin takes precedence: logout(true, true) opens only the login page. logout(false,
        // false) clears the session but opens no page.
        if (toLogin)
        {
            Intent intent = new Intent(this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK removes the activities of the task being started, so Back
            // cannot return to pages from the logged-in session. The flag applies together with
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (toMain)
        {
            // Uses the same flags as the login branch. NEW_TASK is required because an Application
            // context starts the activity, and CLEAR_TASK drops the pages from before logout.
            Intent intent = new Intent(this, LiveMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    //endregion Logout

    @Override
    public void OnLog(int level, String module, String log)
    {
        // The level argument is ignored, so every SDK message is written at info level under one
        // fixed tag, with the module and the message joined by a separator.
        Log.i("tag_sdk_tencent", module + "----------" + log);
    }

    /**
     * Runs when the app goes to the background. It logs the event, removes expired log directories
     * (passing 3 to deleteExpiredLogDir) and logs how many were removed. It then asks the server
     * to mark the state change and deletes the download manager's temporary files.
     */
    @Override
    public void onBackground()
    {
        FLogger.get(AppLogger.class).info("App onBackground");
        // The returned count is logged on the next line. For example, if two expired directories
        // are removed, the log reads "deleteExpiredLogDir count:2".
        int count = FLogger.deleteExpiredLogDir(App.this, 3);
        FLogger.get(AppLogger.class).info("deleteExpiredLogDir count:" + count);

        // Pairs with requestStateChangeLogin in onForeground, so the server is told about each
        // switch between background and foreground. No callback is passed, so the result is not
        // handled.
        CommonInterface.requestStateChangeLogout(null);
        FDownloadManager.getDefault().deleteTempFile();
    }

    /**
     * Runs when the app returns to the foreground. It logs the event, sends the foreground state
     * request and then checks the clipboard from the top activity.
     */
    @Override
    public void onForeground()
    {
        FLogger.get(AppLogger.class).info("App onForeground");

        CommonInterface.requestStateChangeLogin(null);

        // May be null when FActivityStack tracks no activity. The clipboard check is then skipped,
        // because LiveVideoChecker is built from an activity.
        Activity activity = FActivityStack.getInstance().getLastActivity();
        if (activity != null)
        {
            // 检查剪贴板
            LiveVideoChecker videoChecker = new LiveVideoChecker(activity);
            // A new checker is made on each return to the foreground, so each time the app comes
            // back the clipboard is checked against the activity that is on top at that moment.
            videoChecker.checkClipboard();
        }
    }

    //--------------------log manager--------------------/

    private final ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks()
    {
        // Only creation and destruction are logged. Each creation log includes the Application
        // instance, so the logs show which instance, and so which process, created the activity.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
            FLogger.get(AppLogger.class).info("activity onCreated " + activity + " " + App.this);
        }

        // The started, resumed, paused, stopped and save-state callbacks are left empty; the
        // interface requires all of them.
        @Override
        public void onActivityStarted(Activity activity)
        {

        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {

        }

        @Override
        public void onActivityStopped(Activity activity)
        {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {

        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
            // Logged as the counterpart to onActivityCreated, so the log shows each activity's
            // full lifetime.
            FLogger.get(AppLogger.class).info("activity onDestroyed " + activity);
        }
    };
}
