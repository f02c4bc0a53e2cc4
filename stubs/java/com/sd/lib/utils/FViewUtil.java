package com.sd.lib.utils;

import android.view.View;
import android.view.ViewGroup;

/** Stub for com.sd utils: view helpers. */
public class FViewUtil
{
    public static void setVisibility(View view, int visibility)
    {
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    public static void toggleView(ViewGroup parent, View child)
    {
        if (child.getParent() == parent && parent.getChildCount() == 1)
        {
            return;
        }
        if (child.getParent() != null)
        {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.removeAllViews();
        parent.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static int getHeight(View view)
    {
        if (view.getHeight() > 0)
        {
            return view.getHeight();
        }
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    public static void setSize(View view, int width, int height)
    {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public static void setMarginTop(View view, int top)
    {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = top;
        view.requestLayout();
    }

    public static void setMarginBottom(View view, int bottom)
    {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottom;
        view.requestLayout();
    }

    public static void setPaddingTop(View view, int top)
    {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void whileAttached(View view, Runnable attached, Runnable detached)
    {
        if (view.isAttachedToWindow())
        {
            attached.run();
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                attached.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                detached.run();
            }
        });
    }
}
