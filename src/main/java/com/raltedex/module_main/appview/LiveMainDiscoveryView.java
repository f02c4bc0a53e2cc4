package com.raltedex.module_main.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltedex.module_common.appview.BaseAppView;

/**
 * 发现
 */
public class LiveMainDiscoveryView extends BaseAppView
{
    public LiveMainDiscoveryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TextView textView = new TextView(context);
        textView.setText("发现");
        addView(textView);
    }
}
