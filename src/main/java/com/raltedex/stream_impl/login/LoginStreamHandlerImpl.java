/*
 * Handles the end of a login in two separate calls. The first shows a welcome toast and a level-up
 * toast. The second stores the user, initialises the IM module, starts the main screen from the
 * given activity and then asks FActivityStack to finish all activities. The caller decides when to
 * make each call.
 */
package com.raltedex.stream_impl.login;

import android.app.Activity;
import android.content.Intent;

import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.im.ModuleIM;
import com.raltedex.live.module.login.stream.LoginStreamHandler;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.sd.lib.utils.context.FToast;
import com.sd.libcore.utils.FActivityStack;

public class LoginStreamHandlerImpl implements LoginStreamHandler
{
    @Override
    public void loginHandleLoginTips(boolean firstLogin, int newLevel)
    {
        if (firstLogin)
        {
            FToast.show("欢迎加入");
        }
        // Any positive level shows the level-up toast, and zero or a negative level shows nothing.
        // Both toasts can appear on one call. For example, a first login at level 1 shows "欢迎加入"
        // and then "恭喜您升到1级".
        if (newLevel > 0)
        {
            FToast.show("恭喜您升到" + newLevel + "级");
        }
    }

    @Override
    public void loginHandleLoginSuccess(Activity activity, UserModel user)
    {
        // The user is saved before ModuleIM.init runs and before the main screen starts, so the
        // stored user is already in place for both.
        UserModelDao.insertOrUpdate(user);
        ModuleIM.init(activity);
        // The main screen is started first and the activity stack is cleared after it. LoginTest
        // expects both the login screen and the bind screen to be finishing after this call.
        activity.startActivity(new Intent(activity, LiveMainActivity.class));
        FActivityStack.getInstance().finishAllActivity();
    }
}
