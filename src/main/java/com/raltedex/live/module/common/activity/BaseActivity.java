/*
 * Base activity for the app's screens. Each setContentView path ends in onInitContentView, which
 * subclasses can override and which by default makes the root view fit system windows. It also
 * tracks back-press timing for a double-press exit and owns a single reusable progress dialog.
 */
package com.raltedex.live.module.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.raltedex.live.module.common.stream.ComStreamExitApp;
import com.sd.lib.utils.context.FToast;

public class BaseActivity extends FragmentActivity implements View.OnClickListener
{
    private long mLastBackTime;
    private ProgressDialog mProgressDialog;

    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Inflating against the content frame with attachToRoot false gives the layout root its
        // LayoutParams without adding it twice, then routes through setContentView(View) so
        // onInitContentView also runs for layout IDs.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, findViewById(android.R.id.content), false));
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onInitContentView(view);
    }

    /**
     * Default hook applies setFitsSystemWindows(true) to the new content root; overriding without
     * calling super drops that.
     */
    protected void onInitContentView(View contentView)
    {
        contentView.setFitsSystemWindows(true);
    }

    public void setFullScreen(boolean fullScreen)
    {
        // Passing false adds nothing and does not clear a fullscreen flag already set.
        if (fullScreen)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onClick(View v)
    {
    }

    public void pressBackExitApp()
    {
        long now = SystemClock.uptimeMillis();
        // Only a second press within 2000 ms exits; the mLastBackTime > 0 check keeps the first
        // press from exiting. Example: presses at 5000 and 6500 ms give 1500 < 2000 and exit,
        // while 5000 and 7500 give 2500, so the timestamp resets and the toast shows again.
        if (mLastBackTime > 0 && now - mLastBackTime < 2000)
        {
            ComStreamExitApp.DEFAULT.exitApp();
        } else
        {
            mLastBackTime = now;
            FToast.show("再按一次退出");
        }
    }

    public void showProgressDialog(String msg)
    {
        // One dialog is created lazily and reused, so a later call only changes its message.
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissProgressDialog()
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }
    }
}
