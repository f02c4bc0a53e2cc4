/*
 * Full-screen activity that loads the privacy policy page into a WebView, with a back image that
 * finishes it; AgreementDialog opens it through an explicit intent.
 */
package com.raltedex.live.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.raltedex.live.module.common.activity.BaseActivity;
import com.raltedex.live.module.login.R;

public class DialogWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        setContentView(R.layout.webview);
        ImageView bt=findViewById(R.id.back);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.wv);
        // The address is fixed and no intent data is read, so every launch shows the same page.
        webView.loadUrl("http://live.example/mapi/index.php?ctl=app&act=privacy");

    }
}
