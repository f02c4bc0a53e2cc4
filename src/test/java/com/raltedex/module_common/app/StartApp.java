/*
 * Boots the fake environment and pay server, runs LaunchActivity, and then starts whichever
 * activity it routed to, using the same intent. It prints that activity's class and the visible
 * text of its window and of every shown dialog to stdout.
 */
package com.raltedex.module_common.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordetia.server.PayServer;
import com.raltedex.module_init.activity.LaunchActivity;
import com.raltedex.test.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Env.start();
        PayServer.start();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent intent = Env.started();
        // The target class is loaded by name from the launch intent, and the intent is passed
        // along so its extras reach the activity.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // The condition is already true, so this only does whatever idling idleUntil performs
        // before its first check.
        Env.idleUntil(() -> true);
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
        {
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view)
    {
        // Prints only shown TextViews with non-empty text. It recurses depth first in child order,
        // so the output follows the view tree.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
        {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
