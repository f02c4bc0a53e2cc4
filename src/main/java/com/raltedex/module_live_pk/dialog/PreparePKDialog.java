package com.raltedex.module_live_pk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raltedex.live.R;
import com.sd.lib.dialoger.FDialoger;

import java.util.List;

/**
 * 选择对战时长，然后随机匹配或邀请主播
 */
public class PreparePKDialog extends FDialoger implements View.OnClickListener
{
    private final RadioGroup rg_time;
    private Callback mCallback;

    public PreparePKDialog(Activity activity)
    {
        super(activity);
        setContentView(R.layout.pk_dialog_prepare);
        rg_time = findViewById(R.id.rg_time);
        findViewById(R.id.btn_random).setOnClickListener(this);
        findViewById(R.id.btn_user).setOnClickListener(this);
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public void setData(List<String> pkTimeList)
    {
        rg_time.removeAllViews();
        for (int i = 0; i < pkTimeList.size(); i++)
        {
            RadioButton button = new RadioButton(getContext());
            button.setId(i + 1);
            button.setTag(pkTimeList.get(i));
            button.setText(pkTimeList.get(i) + "分钟");
            rg_time.addView(button);
        }
        rg_time.check(1);
    }

    @Override
    public void onClick(View v)
    {
        String pkTime = (String) findViewById(rg_time.getCheckedRadioButtonId()).getTag();
        if (v.getId() == R.id.btn_random)
        {
            mCallback.onClickRandom(pkTime);
        } else
        {
            mCallback.onClickUser(pkTime);
        }
    }

    public interface Callback
    {
        void onClickRandom(String pkTime);

        void onClickUser(String pkTime);
    }
}
