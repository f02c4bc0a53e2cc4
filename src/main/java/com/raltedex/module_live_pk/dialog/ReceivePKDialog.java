package com.raltedex.module_live_pk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.module_live_pk.immsg.CustomMsgInvitePK;
import com.sd.lib.dialoger.FDialoger;

/**
 * 收到对战邀请：接受或拒绝
 */
public class ReceivePKDialog extends FDialoger implements View.OnClickListener
{
    private final TextView tv_content;
    private Callback mCallback;

    public ReceivePKDialog(Activity activity)
    {
        super(activity);
        setContentView(R.layout.pk_dialog_receive);
        setCancelable(false);
        tv_content = findViewById(R.id.tv_content);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public void setData(CustomMsgInvitePK msg)
    {
        tv_content.setText(msg.getUser().getNick_name() + "邀请你进行" + msg.getPk_time() + "分钟的连麦对战");
    }

    @Override
    public void onClick(View v)
    {
        dismiss();
        if (v.getId() == R.id.btn_confirm)
        {
            mCallback.onClickConfirm();
        } else
        {
            mCallback.onClickCancel();
        }
    }

    public interface Callback
    {
        void onClickConfirm();

        void onClickCancel();
    }
}
