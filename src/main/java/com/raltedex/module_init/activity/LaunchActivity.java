/*
 * The entry screen. onCreate starts the init request, and the screen waits for an
 * ERetryInitSuccess event. It then opens the main screen if a user is cached, or the login screen
 * if not, and closes itself.
 */
package com.raltedex.module_init.activity;

import android.content.Intent;
import android.os.Bundle;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.common.event.ERetryInitSuccess;
import com.raltedex.live.module.login.activity.LoginActivity;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.sd.lib.eventbus.FEventObserver;

public class LaunchActivity extends BaseActivity
{
    /**
     * This observer is created as a field, so it exists before onCreate starts the request that
     * leads to the event. setLifecycle ties it to this activity.
     */
    private final FEventObserver<ERetryInitSuccess> mERetryInitSuccessObserver = new FEventObserver<ERetryInitSuccess>()
    {
        @Override
        public void onEvent(ERetryInitSuccess event)
        {
            // The cached user decides the destination: a non-null UserModel opens
            // LiveMainActivity, and null opens LoginActivity.
            startActivity(new Intent(LaunchActivity.this, UserModelDao.query() != null ? LiveMainActivity.class : LoginActivity.class));
            finish();
        }
    }.setLifecycle(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This restarts the shared init request, cancelling any request or retry already pending.
        RetryInitHandler.getInstance().start();
    }
}
