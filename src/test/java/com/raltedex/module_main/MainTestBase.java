package com.raltedex.module_main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.ModuleHttp;
import com.raltedex.module_common.dao.UserModelDao;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.module_main.activity.LiveMainActivity;
import com.raltedex.server.ApiServer;
import com.raltedex.test.Env;
import com.sd.lib.im.FIMManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public abstract class MainTestBase
{
    protected ApiServer server;
    protected ApiServer.User me;
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    private static Field field(Class<?> clazz, String name) throws Exception
    {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Before
    public void logIn() throws Exception
    {
        server = Env.start();
        me = server.user("main:me", "我的昵称");
        server.sessions.put("main-me", me.user_id);
        HttpUrl url = HttpUrl.get("http://127.0.0.1:18080/");
        ModuleHttp.getClient().cookieJar().saveFromResponse(url, List.of(Cookie.parse(url, "session=main-me")));
        UserModel user = new UserModel();
        user.setUser_id(me.user_id);
        user.setNick_name(me.nick_name);
        UserModelDao.insertOrUpdate(user);
        FIMManager.getInstance().setLoginUserId(me.user_id);
    }

    @After
    public void tearDown() throws Exception
    {
        mControllers.forEach(c -> c.pause().stop().destroy());
        server.sessions.remove("main-me");
        field(RetryInitHandler.class, "mInitActModel").set(RetryInitHandler.getInstance(), null);
    }

    protected <T extends Activity> T start(Class<T> clazz, Intent intent)
    {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        mControllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected LiveMainActivity launch(int appType)
    {
        server.initConfig.put("app_type", appType);
        RetryInitHandler.getInstance().start();
        Env.idleUntil(() -> AppRuntimeWorker.getInitActModel() != null && AppRuntimeWorker.getAppType() == appType);
        return start(LiveMainActivity.class, null);
    }

    public static TextView find(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown())
        {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    public static void click(View root, String text)
    {
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View dialogView()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }
}
