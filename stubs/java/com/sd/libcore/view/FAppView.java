package com.sd.libcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sd.lib.eventact.ActivityEventManager;

/** Stub for com.sd libcore: a page view with layout, stream tags and activity events. */
public class FAppView extends FrameLayout implements View.OnClickListener
{
    public FAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final Activity activity = getActivity();
        if (activity != null)
        {
            ActivityEventManager.getInstance().register(activity, new ActivityEventManager.Adapter()
            {
                @Override
                public void onActivityResumed(Activity a)
                {
                    FAppView.this.onActivityResumed(a);
                }

                @Override
                public void onActivityPaused(Activity a)
                {
                    FAppView.this.onActivityPaused(a);
                }

                @Override
                public void onActivityDestroyed(Activity a)
                {
                    FAppView.this.onActivityDestroyed(a);
                }
            });
        }
    }

    public void setContentView(int layoutId)
    {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public Activity getActivity()
    {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
        {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public String getStreamTagActivity()
    {
        final Activity activity = getActivity();
        return activity == null ? null : activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }

    public String getStreamTagView()
    {
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    @Override
    public void onClick(View v)
    {
    }

    public void onActivityResumed(Activity activity)
    {
    }

    public void onActivityPaused(Activity activity)
    {
    }

    public void onActivityDestroyed(Activity activity)
    {
    }
}
