/*
 * Shows a consent dialog for the user agreement and privacy policy, built from the dialog_content
 * layout. On creation it fills the privacy text view with a fixed notice whose bracketed policy
 * title is a blue clickable span that launches DialogWebView. Declining only shows a toast and
 * leaves the dialog open. Agreeing dismisses it and then notifies the listener set through
 * setOnClickListener, so a caller must set that listener to react to consent.
 */
package com.raltedex.live.module.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedex.live.module.login.R;

public class AgreementDialog extends Dialog {
    private Context context;
    private SpannableString str;
    private String strContent;
    private String title;
    private TextView tv_agree, tv_disagree, tv_privacy;
    private TextView service;
    private String btnName;
    private String no;

    private View.OnClickListener mClickListener;

    public AgreementDialog(Context context) {
        super(context);
    }


    /**
     * Applies the MyDialog style to the window.
     */
    public AgreementDialog(Context context, SpannableString str, String strContent, String title) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.str = str;
        this.strContent = strContent;
        this.title = title;
    }

    /**
     * Returns this dialog so the call can be chained after construction; the listener fires only
     * for the agree button.
     */
    public AgreementDialog setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content);
        initView();
    }

    private void initView() {
        tv_privacy = findViewById(R.id.tv_privacy);
        // setText looks up the privacy TextView itself, so it does not depend on the field
        // assigned above.
        setText();
        tv_disagree = findViewById(R.id.tv_disagree);
        tv_agree = findViewById(R.id.tv_agree);
        // Only outside touches are blocked here; cancelability itself is not changed.
        setCanceledOnTouchOutside(false);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining keeps the dialog open and just explains that consent is required.
                Toast.makeText(getContext(),"只有征得您的同意才能为您提供服务",Toast.LENGTH_SHORT).show();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closed and receives the agree TextView as its view.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(tv_agree);
                }
            }
        });
    }

    private void setText() {
        SpannableString str = new SpannableString("请你务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于向你提供视频、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的权限。你可以在阅读《用户协议与隐私政策》了解详情信息。如你同意，请点击“同意”开始接受我们的服务。");
        // 《用户协议与隐私政策》 可点击，打开隐私政策页面
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPrivacyPage(getContext());
            }
        },107,118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#0098FA")),107,118,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv=findViewById(R.id.tv_privacy);
        tv.setText(str);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan, so
        // the title would not open the page.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts DialogWebView with an explicit intent carrying no extras; the dialog is not
     * dismissed, so it stays behind the new page.
     */
    public void openPrivacyPage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DialogWebView.class);
        context.startActivity(intent);
    }
}
