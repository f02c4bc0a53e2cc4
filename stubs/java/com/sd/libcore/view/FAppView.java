package com.sd.libcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sd.lib.eventact.ActivityEventManager;

/** Stub for the com.sd libcore library: a page view with its layout, stream tags and its activity's events. */
public class FAppView extends FrameLayout implements View.OnClickListener
{
    public FAppView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final Activity activity = getActivity();
        if (activity != null)
        {
            ActivityEventManager.getInstance().addCallback(new ActivityEventManager.Adapter()
            {
                @Override
                public void onActivityResumed(Activity a)
                {
                    if (a == activity)
                    {
                        FAppView.this.onActivityResumed(a);
                    }
                }

                @Override
                public void onActivityPaused(Activity a)
                {
                    if (a == activity)
                    {
                        FAppView.this.onActivityPaused(a);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity a)
                {
                    if (a == activity)
                    {
                        ActivityEventManager.getInstance().removeCallback(this);
                        FAppView.this.onActivityDestroyed(a);
                    }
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
