package com.raltedex.module_main.appview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.common.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航：四个tab，中间是开播按钮
 */
public class LiveMainBottomNavigationView extends LinearLayout implements View.OnClickListener
{
    private final List<TextView> mTabs = new ArrayList<>();
    private final TextView mTvCreateLive;
    private int mSelectIndex = -1;
    private boolean mVideoMode;
    private Callback mCallback;

    public LiveMainBottomNavigationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        String[] titles = AppRuntimeWorker.getAppType() == 1
                ? new String[]{"视频", "首页", "消息", "我的"}
                : new String[]{"首页", "发现", "排行", "我的"};
        mTvCreateLive = new TextView(context);
        for (String title : titles)
        {
            if (mTabs.size() == 2)
            {
                addItem(mTvCreateLive, "开播");
            }
            mTabs.add(addItem(new TextView(context), title));
        }
        toggleNavigationMode(false);
    }

    private TextView addItem(TextView textView, String text)
    {
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        textView.setOnClickListener(this);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public int getSelectIndex()
    {
        return mSelectIndex;
    }

    /**
     * 选中tab，已选中时回调onTabReselected
     */
    public void selectTab(int index)
    {
        if (index == mSelectIndex)
        {
            mCallback.onTabReselected(index);
        } else
        {
            reselectTab(index);
        }
    }

    /**
     * 选中tab并回调onTabSelected，已选中时也回调
     */
    public void reselectTab(int index)
    {
        mSelectIndex = index;
        updateTabs();
        mCallback.onTabSelected(index);
    }

    /**
     * @param videoMode true-小视频模式，导航栏透明盖在视频上
     */
    public void toggleNavigationMode(boolean videoMode)
    {
        mVideoMode = videoMode;
        setBackgroundColor(videoMode ? Color.TRANSPARENT : Color.WHITE);
        updateTabs();
    }

    private void updateTabs()
    {
        int normal = mVideoMode ? Color.LTGRAY : Color.GRAY;
        int selected = mVideoMode ? Color.WHITE : Color.BLACK;
        for (int i = 0; i < mTabs.size(); i++)
        {
            mTabs.get(i).setTextColor(i == mSelectIndex ? selected : normal);
        }
        mTvCreateLive.setTextColor(Color.RED);
    }

    @Override
    public void onClick(View v)
    {
        if (v == mTvCreateLive)
        {
            mCallback.onClickCreateLive(v);
        } else
        {
            selectTab(mTabs.indexOf(v));
        }
    }

    public interface Callback
    {
        void onTabSelected(int index);

        void onTabReselected(int index);

        void onClickCreateLive(View v);
    }
}
