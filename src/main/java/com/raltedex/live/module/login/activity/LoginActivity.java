/*
 * Presents the login screen, showing or hiding each login option according to
 * LoginStreamInfo.DEFAULT and routing every tap through one throttled onClick. The WeChat, QQ and
 * Sina options first get an id and access token from a LoginStream* helper, then send them to
 * LoginInterface. The response goes to handleThirdPartyLoginSuccess, which either opens
 * LoginMobileBindActivity with those credentials or falls through to handleLoginSuccess. Visitor
 * login checks permissions, reads a device id, posts it and ends in the same handleLoginSuccess.
 * bindData runs at creation and again on each ERetryInitSuccess event, so the visible options
 * follow the latest configuration.
 */
package com.raltedex.live.module.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.common.permission.DefaultPermissionChecker;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.login.R;
import com.raltedex.live.module.login.common.LoginInterface;
import com.raltedex.live.module.login.model.Login_commonResponse;
import com.raltedex.live.module.login.stream.LoginStreamHandler;
import com.raltedex.live.module.login.stream.LoginStreamInfo;
import com.raltedex.live.module.login.stream.LoginStreamLoginQQ;
import com.raltedex.live.module.login.stream.LoginStreamLoginSina;
import com.raltedex.live.module.login.stream.LoginStreamLoginWechat;
import com.raltedex.live.module.login.stream.LoginStreamPageLauncher;
import com.sd.lib.blocker.FDurationBlocker;
import com.sd.lib.eventbus.FEventObserver;
import com.sd.lib.utils.context.FToast;
import com.sd.libcore.utils.FCommonCallback;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity
{
    /**
     * String tags passed to LoginMobileBindActivity as EXTRA_LOGIN_TYPE, so the bind request knows
     * which provider supplied the id and token; they are private, so only code inside this
     * activity refers to them.
     */
    public static final class LoginType
    {
        private static final String WX_LOGIN = "wx_login";
        private static final String QQ_LOGIN = "qq_login";
        private static final String SINA_LOGIN = "sina_login";
    }

    private LinearLayout ll_wechat;
    private ImageView iv_wechat;
    private LinearLayout ll_qq;
    private ImageView iv_qq;

    private LinearLayout ll_sina;
    private ImageView iv_sina;

    private LinearLayout ll_mobile;
    private ImageView iv_mobile;
    private TextView tv_visitor;

    private TextView tv_agreement;
    private AgreementDialog dialog;

    /**
     * One throttle shared by every click handled in onClick, so it limits taps across all the
     * buttons together rather than per button.
     */
    private final FDurationBlocker mDurationBlocker = new FDurationBlocker();

    /**
     * Re-runs bindData when an ERetryInitSuccess event arrives, so option visibility and the
     * agreement text are refreshed; setLifecycle(this) ties the observer's registration to this
     * activity.
     */
    private final FEventObserver<ERetryInitSuccess> mERetryInitSuccessObserver = new FEventObserver<ERetryInitSuccess>()
    {
        @Override
        public void onEvent(ERetryInitSuccess event)
        {
            bindData();
        }
    }.setLifecycle(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        setContentView(R.layout.login_act_login);
        ll_wechat = findViewById(R.id.ll_wechat);
        iv_wechat = findViewById(R.id.iv_wechat);

        ll_qq = findViewById(R.id.ll_qq);
        iv_qq = findViewById(R.id.iv_qq);

        ll_sina = findViewById(R.id.ll_sina);
        iv_sina = findViewById(R.id.iv_sina);
        // The Sina views are hidden here, and bindData never touches ll_sina, so the Sina option
        // stays hidden even though iv_sina still gets a click listener below.
        ll_sina.setVisibility(View.GONE);
        iv_sina.setVisibility(View.GONE);

        ll_mobile = findViewById(R.id.ll_mobile);
        iv_mobile = findViewById(R.id.iv_mobile);
        tv_visitor = findViewById(R.id.tv_visitor);

        tv_agreement = findViewById(R.id.tv_agreement);

        // Every listener is this activity; onClick tells the sources apart by comparing view
        // references.
        iv_qq.setOnClickListener(this);
        iv_sina.setOnClickListener(this);
        iv_wechat.setOnClickListener(this);
        iv_mobile.setOnClickListener(this);
        tv_visitor.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);

        // setFlags replaces the whole flag set with UNDERLINE_TEXT_FLAG alone, which underlines
        // the visitor link.
        tv_visitor.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // bindData has to come after the findViewById calls because it dereferences the layout
        // fields.
        bindData();
        dialog = new AgreementDialog(this);
        dialog.show();
    }


    private void bindData()
    {
        // Each option's visibility follows its flag on the default stream; a disabled option uses
        // GONE so its row takes no space in the layout.
        LoginStreamInfo streamInfo = LoginStreamInfo.DEFAULT;

        ll_wechat.setVisibility(streamInfo.loginIsWechatEnable() ? View.VISIBLE : View.GONE);
        ll_qq.setVisibility(streamInfo.loginIsQQEnable() ? View.VISIBLE : View.GONE);
        ll_mobile.setVisibility(streamInfo.loginIsMobileEnable() ? View.VISIBLE : View.GONE);
        tv_visitor.setVisibility(streamInfo.loginIsVisitorEnable() ? View.VISIBLE : View.GONE);

        setAgreementText(streamInfo);
    }

    /**
     * Builds the agreement label as the fixed localized prefix followed by the configurable title,
     * underlining only the title. For a 10-character title the UnderlineSpan covers 0..10 of its
     * own SpannableString, and appending it to the builder moves the span to sit just after the
     * prefix.
     */
    private void setAgreementText(LoginStreamInfo streamInfo)
    {
        String title = streamInfo.loginGetAgreementTitle();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanTitle = new SpannableString(title);
        spanTitle.setSpan(new UnderlineSpan(), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(getResources().getString(R.string.login_privacy_title));
        builder.append(spanTitle);
        tv_agreement.setText(builder);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // When blockDuration(2000) returns true the click is dropped before dispatch, so rapid
        // repeated taps do not start several logins.
        if (mDurationBlocker.blockDuration(2000))
        {
            return;
        }

        // Dispatch uses reference equality with the stored views; a tap on any other view only
        // reaches super.onClick.
        if (v == iv_wechat)
        {
            clickLoginWechat();
        } else if (v == iv_qq)
        {
            clickLoginQQ();
        } else if (v == iv_sina)
        {
            clickLoginSina();
        } else if (v == iv_mobile)
        {
            clickLoginMobile();
        } else if (v == tv_visitor)
        {
            clickLoginVisitor();
        } else if (v == tv_agreement)
        {
            clickAgreement();
        }
    }

    /**
     * Switches the five login triggers on or off together. The third-party requests disable them
     * in onStart and re-enable them in onFinish, so a second login cannot start while one is
     * pending; tv_agreement is left clickable.
     */
    private void enableClickLogin(boolean enable)
    {
        iv_wechat.setClickable(enable);
        iv_qq.setClickable(enable);
        iv_sina.setClickable(enable);
        iv_mobile.setClickable(enable);
        tv_visitor.setClickable(enable);
    }

    private void clickAgreement()
    {
        LoginStreamPageLauncher.DEFAULT.loginOpenAgreement(this);
    }

    // region 微信

    private void clickLoginWechat()
    {
        // Starts WeChat authorization; on success the map's openid and access_token entries go to
        // the server login, and on error only the message is shown.
        LoginStreamLoginWechat.DEFAULT.loginStartLoginWechat(this, new FCommonCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                FToast.show("授权成功");
                final String openid = data.get("openid");
                final String access_token = data.get("access_token");
                requestLoginWechat(openid, access_token);
            }

            @Override
            public void onError(int code, String msg)
            {
                FToast.show(msg);
            }
        });
    }

    /**
     * The credentials are captured as finals so that an isOk() response can pass them on to
     * handleThirdPartyLoginSuccess and, from there, to the bind screen.
     */
    private void requestLoginWechat(final String openid, final String access_token)
    {
        LoginInterface.requestLoginWechat(openid, access_token, new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                enableClickLogin(false);
            }

            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    handleThirdPartyLoginSuccess(getActModel(), LoginType.WX_LOGIN, openid, access_token);
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                enableClickLogin(true);
            }
        });
    }

    // endregion 微信

    // region QQ

    private void clickLoginQQ()
    {
        // Same flow as WeChat: the openid and access_token from the QQ authorization are forwarded
        // to the server login.
        LoginStreamLoginQQ.DEFAULT.loginStartLoginQQ(this, new FCommonCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                FToast.show("授权成功");
                final String openid = data.get("openid");
                final String access_token = data.get("access_token");
                requestLoginQQ(openid, access_token);
            }

            @Override
            public void onError(int code, String msg)
            {
                FToast.show(msg);
            }
        });
    }

    /**
     * Only an isOk() response continues, tagged QQ_LOGIN; the buttons are disabled for the
     * duration of the request.
     */
    private void requestLoginQQ(final String openid, final String access_token)
    {
        LoginInterface.requestLoginQQ(openid, access_token, new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                enableClickLogin(false);
            }

            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    handleThirdPartyLoginSuccess(getActModel(), LoginType.QQ_LOGIN, openid, access_token);
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                enableClickLogin(true);
            }
        });
    }

    // endregion QQ

    // region 新浪

    private void clickLoginSina()
    {
        // Sina's map is read by the uid key instead of openid, and that uid then travels as the
        // open id all the way to the bind screen.
        LoginStreamLoginSina.DEFAULT.loginStartLoginSina(this, new FCommonCallback<Map<String, String>>()
        {
            @Override
            public void onSuccess(Map<String, String> data)
            {
                FToast.show("授权成功");
                final String uid = data.get("uid");
                final String access_token = data.get("access_token");
                requestLoginSina(uid, access_token);
            }

            @Override
            public void onError(int code, String msg)
            {
                FToast.show(msg);
            }
        });
    }

    private void requestLoginSina(final String uid, final String access_token)
    {
        LoginInterface.requestLoginSina(uid, access_token, new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                enableClickLogin(false);
            }

            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    handleThirdPartyLoginSuccess(getActModel(), LoginType.SINA_LOGIN, uid, access_token);
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                enableClickLogin(true);
            }
        });
    }


    //endregion 新浪

    //region 手机注册
    private void clickLoginMobile()
    {
        // Opens mobile registration on top of this screen without finishing it.
        Intent intent = new Intent(this, MobileRegisterActivity.class);
        startActivity(intent);
    }
    //endregion

    //region 游客

    private void clickLoginVisitor()
    {
        //权限
        new DefaultPermissionChecker()
        {
            // loginVisitor runs only from onGranted, so the device id is read only after the
            // checker reports the permissions granted.
            @Override
            protected void onGranted(List<String> granted)
            {
                loginVisitor();
            }
        }.check();
    }

    private void loginVisitor()
    {
        LoginStreamInfo streamInfo = LoginStreamInfo.DEFAULT;
        String deviceId = streamInfo.loginGetLoginVisitorId();
        // A null or empty device id stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(deviceId))
        {
            FToast.show("获取唯一识别码失败");
            return;
        }

        // Unlike the third-party flows, this one shows a progress dialog instead of disabling the
        // buttons. There is no onFinish override, so the dialog is dismissed separately in
        // onSuccess, onError and onCancel.
        LoginInterface.requestLoginVisitor(deviceId, new AppRequestCallback<Login_commonResponse>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showProgressDialog("");
            }

            @Override
            public void onSuccess()
            {
                dismissProgressDialog();
                if (getActModel().isOk())
                {
                    handleLoginSuccess(getActModel());
                }
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                dismissProgressDialog();
            }

            @Override
            public void onCancel()
            {
                super.onCancel();
                dismissProgressDialog();
            }
        });
    }

    //endregion

    private void handleThirdPartyLoginSuccess(Login_commonResponse response, String loginType, String open_id, String access_token)
    {
        // need_bind_mobile == 1 sends the user to LoginMobileBindActivity with the provider tag,
        // id and token, and shows the login tips straight away, while the login itself completes
        // on that screen. Any other value completes the login here.
        if (response.getNeed_bind_mobile() == 1)
        {
            Intent it = new Intent(getActivity(), LoginMobileBindActivity.class);
            it.putExtra(LoginMobileBindActivity.EXTRA_LOGIN_TYPE, loginType);
            it.putExtra(LoginMobileBindActivity.EXTRA_OPEN_ID, open_id);
            it.putExtra(LoginMobileBindActivity.EXTRA_ACCESS_TOKEN, access_token);
            startActivity(it);
            LoginStreamHandler.DEFAULT.loginHandleLoginTips(response.getFirst_login() == 1, response.getNew_level());
        } else
        {
            handleLoginSuccess(response);
        }
    }

    private void handleLoginSuccess(Login_commonResponse response)
    {
        // A response without user_info shows a toast and stops before any tips or success
        // handling. Otherwise the tips come first (first_login == 1 marks a first login, with
        // new_level passed along), then loginHandleLoginSuccess receives the user.
        final UserModel responseUser = response.getUser_info();
        if (responseUser == null)
        {
            FToast.show("没有获取到用户信息");
            return;
        }

        LoginStreamHandler.DEFAULT.loginHandleLoginTips(response.getFirst_login() == 1, response.getNew_level());
        LoginStreamHandler.DEFAULT.loginHandleLoginSuccess(getActivity(), responseUser);
    }

    @Override
    public void onBackPressed()
    {
        // Back on this screen goes through pressBackExitApp instead of the default finish.
        pressBackExitApp();
    }
}
