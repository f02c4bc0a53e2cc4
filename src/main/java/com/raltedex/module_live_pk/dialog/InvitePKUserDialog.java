package com.raltedex.module_live_pk.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.module.common.model.UserModel;
import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.module_live_pk.model.InvitePKRandomResponse;
import com.sd.lib.dialoger.FDialoger;

/**
 * 从服务端取直播中的主播，选择一个邀请对战
 */
public class InvitePKUserDialog extends FDialoger
{
    private final ViewGroup ll_users;
    private Callback mCallback;

    public InvitePKUserDialog(Activity activity)
    {
        super(activity);
        setContentView(R.layout.pk_dialog_invite_user);
        ll_users = findViewById(R.id.ll_users);
        new AppRequest("pk", "anchor_list").post(new AppRequestCallback<InvitePKRandomResponse>()
        {
            @Override
            public void onSuccess()
            {
                if (getActModel().isOk())
                {
                    for (UserModel item : getActModel().getList())
                    {
                        addUser(item);
                    }
                }
            }
        });
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    private void addUser(final UserModel user)
    {
        TextView textView = new TextView(getContext());
        textView.setText(user.getNick_name());
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                mCallback.onSelectUser(user);
            }
        });
        ll_users.addView(textView);
    }

    public interface Callback
    {
        void onSelectUser(UserModel user);
    }
}
