/*
 * Stacks the title, the content and a row of two equal-width buttons. Clicks go to a callback that
 * by default only dismisses. An empty title or cancel text hides that view.
 */
package com.sd.lib.dialogview.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sd.lib.dialogview.DialogConfirmView;

/** Stub for com.sd dialogview: title (hidden until set), content, 取消 and 确定. */
public class FDialogConfirmView extends FDialogView implements DialogConfirmView
{
    private final TextView tv_title = newTextView(18);
    private final TextView tv_content = newTextView(16);
    private final TextView tv_cancel = newTextView(16);
    private Callback mCallback = new Callback()
    {
    };

    public FDialogConfirmView(Context context)
    {
        super(context, null);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setVisibility(GONE);
        tv_cancel.setText("取消");
        tv_cancel.setOnClickListener(v -> mCallback.onClickCancel(v, this));
        final TextView tv_confirm = newTextView(16);
        tv_confirm.setText("确定");
        tv_confirm.setOnClickListener(v -> mCallback.onClickConfirm(v, this));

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
        mCallback = callback;
    }
}
