/*
 * Home page with a row of category titles above a content area. The titles come from the init
 * model's video categories. Tapping one selects it and posts an ESelectSmvTab event saying whether
 * the small-video category is active. Selecting the small-video title shows and activates a single
 * lazily built SMVVideoListView; any other title deactivates that list and shows a plain label
 * with the title.
 */
package com.raltedex.module_main.appview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.live.R;
import com.raltedex.live.common.AppRuntimeWorker;
import com.raltedex.live.event.ESelectSmvTab;
import com.raltedex.live.model.HomeTabTitleModel;
import com.raltedex.module_common.appview.BaseAppView;
import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_small_video.appview.SMVVideoListView;
import com.sd.lib.eventbus.FEventBus;
import com.sd.lib.utils.FViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveMainHomeView extends BaseAppView
{
    private final List<HomeTabTitleModel> mTitles = new ArrayList<>();
    private final LinearLayout mTitleLayout;
    private final FrameLayout mContent;
    private int mSelectIndex = -1;
    private SMVVideoListView mSMVVideoListView;

    public LiveMainHomeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mTitleLayout = new LinearLayout(context);
        layout.addView(mTitleLayout);
        mContent = new FrameLayout(context);
        layout.addView(mContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(layout);

        InitActModel model = AppRuntimeWorker.getInitActModel();
        if (model != null && model.getVideo_classified() != null)
        {
            // With no init model or no categories, the list stays empty, no titles are drawn, and
            // the selectTitle(0) call below returns early.
            mTitles.addAll(model.getVideo_classified());
        }
        for (int i = 0; i < mTitles.size(); i++)
        {
            final int index = i;
            TextView textView = new TextView(context);
            textView.setText(mTitles.get(i).getTitle());
            textView.setPadding(30, 30, 30, 30);
            textView.setOnClickListener(v ->
            {
                selectTitle(index);
                ESelectSmvTab event = new ESelectSmvTab();
                event.isSmvActive = isSmvTitle(index);
                // Only taps post this event; the first selection, made by the constructor, does
                // not.
                FEventBus.getDefault().post(event);
            });
            mTitleLayout.addView(textView);
        }
        selectTitle(0);
    }

    private boolean isSmvTitle(int index)
    {
        // A title counts as the small-video one when its text equals the live_tab_small_video
        // string resource, so the match depends on the server's title and that resource being the
        // same.
        return getResources().getString(R.string.live_tab_small_video).equals(mTitles.get(index).getTitle());
    }

    private void selectTitle(int index)
    {
        if (index >= mTitles.size())
        {
            return;
        }
        mSelectIndex = index;
        // Child i of mTitleLayout is the label for title i, because the constructor adds the
        // labels in list order.
        for (int i = 0; i < mTitles.size(); i++)
        {
            ((TextView) mTitleLayout.getChildAt(i)).setTextColor(i == index ? Color.RED : Color.GRAY);
        }
        View view;
        if (isSmvTitle(index))
        {
            if (mSMVVideoListView == null)
            {
                // The list view is built once and reused, so coming back to this title shows the
                // same view.
                mSMVVideoListView = new SMVVideoListView(getContext(), null);
            }
            mSMVVideoListView.setActive(true);
            view = mSMVVideoListView;
        } else
        {
            if (mSMVVideoListView != null)
            {
                mSMVVideoListView.setActive(false);
            }
            TextView textView = new TextView(getContext());
            textView.setText(mTitles.get(index).getTitle());
            view = textView;
        }
        FViewUtil.toggleView(mContent, view);
    }

    public HomeTabTitleModel getSelectTitleModel()
    {
        // Returns null until a title is selected, which means it stays null when there are no
        // titles.
        return mSelectIndex < 0 ? null : mTitles.get(mSelectIndex);
    }
}
