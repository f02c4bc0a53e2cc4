package com.raltedex.module_live_pk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.module.common.model.UserModel;
import com.sd.lib.dialoger.FDialoger;

/**
 * 等待对方回应对战邀请
 */
public class PKConnectingDialog extends FDialoger implements View.OnClickListener
{
    private final TextView tv_title;
    private final TextView tv_user;
    private Callback mCallback;

    public PKConnectingDialog(Activity activity)
    {
        super(activity);
        setContentView(R.layout.pk_dialog_connecting);
        setCancelable(false);
        tv_title = findViewById(R.id.tv_title);
        tv_user = findViewById(R.id.tv_user);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public void setTextTitle(String title)
    {
        tv_title.setText(title);
    }

    public void setData(UserModel user)
    {
        tv_user.setText(user.getNick_name());
    }

    @Override
    public void onClick(View v)
    {
        dismiss();
        mCallback.onClickClose();
    }

    public interface Callback
    {
        void onClickClose();
    }
}
