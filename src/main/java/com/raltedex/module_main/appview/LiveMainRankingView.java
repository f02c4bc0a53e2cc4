package com.raltedex.module_main.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltedex.module_common.appview.BaseAppView;

/**
 * 排行榜
 */
public class LiveMainRankingView extends BaseAppView
{
    public LiveMainRankingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TextView textView = new TextView(context);
        textView.setText("排行榜");
        addView(textView);
    }
}
