/*
 * Answers questions for the login screen from the init config that RetryInitHandler caches. These
 * are which login methods are enabled, the agreement title, and the device id used for visitor
 * login. Each answer reads the config again through getConfig, so the answers follow the latest
 * init result. LoginStreamPageLauncherImpl reads the privacy link from the same config.
 */
package com.raltedex.stream_impl.login;

import android.provider.Settings;

import com.raltedex.live.module.login.stream.LoginStreamInfo;
import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.sd.lib.context.FContext;

public class LoginStreamInfoImpl implements LoginStreamInfo
{
    /**
     * Returns the cached init model, or a new empty InitActModel when none is cached, so callers
     * never get null. It is package-private so that the page launcher in this package can share
     * it.
     */
    static InitActModel getConfig()
    {
        InitActModel model = RetryInitHandler.getInstance().getInitActModel();
        return model == null ? new InitActModel() : model;
    }

    @Override
    public boolean loginIsWechatEnable()
    {
        // A login method is enabled only when its flag equals exactly 1. Any other value, 0
        // included, disables it. The three methods below follow the same rule.
        return getConfig().getHas_wx_login() == 1;
    }

    @Override
    public boolean loginIsQQEnable()
    {
        return getConfig().getHas_qq_login() == 1;
    }

    @Override
    public boolean loginIsMobileEnable()
    {
        return getConfig().getHas_mobile_login() == 1;
    }

    @Override
    public boolean loginIsVisitorEnable()
    {
        return getConfig().getHas_visitors_login() == 1;
    }

    @Override
    public String loginGetAgreementTitle()
    {
        String title = getConfig().getPrivacy_title();
        // A missing title becomes an empty string, so the caller never receives null.
        return title == null ? "" : title;
    }

    @Override
    public String loginGetLoginVisitorId()
    {
        // ANDROID_ID is returned exactly as the secure settings hold it, and this method makes no
        // blank or null check.
        return Settings.Secure.getString(FContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
