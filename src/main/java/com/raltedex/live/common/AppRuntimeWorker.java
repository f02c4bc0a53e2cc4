/*
 * Static helpers for app-wide state and navigation. Init data comes from RetryInitHandler.
 * joinLive and openUserHomeActivity start the viewer and user home screens with their id extras.
 */
package com.raltedex.live.common;

import android.app.Activity;
import android.content.Intent;

import com.raltedex.live.module.common.model.JoinLiveData;
import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveViewerActivity;
import com.raltedex.module_main.activity.UserHomeActivity;

public class AppRuntimeWorker
{
    public static InitActModel getInitActModel()
    {
        return RetryInitHandler.getInstance().getInitActModel();
    }

    public static int getAppType()
    {
        InitActModel model = getInitActModel();
        // Returns 0 while no init model is loaded, so callers get a value even before init
        // completes.
        return model == null ? 0 : model.getApp_type();
    }

    public static void joinLive(JoinLiveData data, Activity activity)
    {
        Intent intent = new Intent(activity, LiveViewerActivity.class);
        // Only the room id goes into the intent; no other field of JoinLiveData is passed on.
        intent.putExtra(LiveViewerActivity.EXTRA_ROOM_ID, data.getRoomId());
        activity.startActivity(intent);
    }

    public static void openUserHomeActivity(Activity activity, String userId)
    {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        // The user id travels as a string extra under the key the target activity defines.
        intent.putExtra(UserHomeActivity.EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }
}
