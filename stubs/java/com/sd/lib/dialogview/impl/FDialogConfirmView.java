package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sd.lib.dialogview.DialogConfirmView;

/**
 * Stub for the com.sd dialog view library (not served by any registry): the confirm view built in
 * code: title (hidden until set), content, and the 取消 / 确定 buttons.
 */
public class FDialogConfirmView extends FDialogView implements DialogConfirmView, View.OnClickListener
{
    private final TextView tv_title;
    private final TextView tv_content;
    private final TextView tv_cancel;
    private final TextView tv_confirm;
    private Callback mCallback = new Callback()
    {
    };

    public FDialogConfirmView(Context context)
    {
        super(context, null);
        tv_title = newTextView(18);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setVisibility(GONE);
        tv_content = newTextView(16);
        tv_cancel = newTextView(16);
        tv_cancel.setText("取消");
        tv_confirm = newTextView(16);
        tv_confirm.setText("确定");
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        final LinearLayout ll_buttons = new LinearLayout(context);
        ll_buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ll_buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tv_title);
        addView(tv_content);
        addView(ll_buttons);
    }

    private static void setTextOrHide(TextView textView, String text)
    {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void setTextTitle(String text)
    {
        setTextOrHide(tv_title, text);
    }

    @Override
    public void setTextContent(String text)
    {
        tv_content.setText(text);
    }

    @Override
    public void setTextCancel(String text)
    {
        setTextOrHide(tv_cancel, text);
    }

    @Override
    public void setCallback(Callback callback)
    {
        if (callback != null)
        {
            mCallback = callback;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == tv_cancel)
        {
            mCallback.onClickCancel(v, this);
        } else if (v == tv_confirm)
        {
            mCallback.onClickConfirm(v, this);
        }
    }
}
