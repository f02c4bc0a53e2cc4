/*
 * Opens the privacy agreement in LiveWebViewActivity. The URL extra is the privacy link from
 * LoginStreamInfoImpl.getConfig, so it is the link from the latest init result, or whatever an
 * empty model returns when no init has been cached.
 */
package com.raltedex.stream_impl.login;

import android.app.Activity;
import android.content.Intent;

import com.raltedex.live.activity.LiveWebViewActivity;
import com.raltedex.live.module.login.stream.LoginStreamPageLauncher;

public class LoginStreamPageLauncherImpl implements LoginStreamPageLauncher
{
    @Override
    public void loginOpenAgreement(Activity activity)
    {
        Intent intent = new Intent(activity, LiveWebViewActivity.class);
        intent.putExtra(LiveWebViewActivity.EXTRA_URL, LoginStreamInfoImpl.getConfig().getPrivacy_link());
        activity.startActivity(intent);
    }
}
