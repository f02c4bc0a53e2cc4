package com.sd.libcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sd.lib.eventact.ActivityEventManager;

/**
 * Stub for the com.sd libcore library (not served by any registry): a FrameLayout page with its
 * own content layout, click listener, stream tags, and the pause/resume/destroy events of its
 * activity (until that activity is destroyed).
 */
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

    /**
     * Replaces the children with the given layout.
     */
    public void setContentView(int layoutId)
    {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public Activity getActivity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Stream tag shared by the views of one activity.
     */
    public String getStreamTagActivity()
    {
        final Activity activity = getActivity();
        return activity == null ? null : activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    /**
     * Stream tag of this view alone.
     */
    public String getStreamTagView()
    {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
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
