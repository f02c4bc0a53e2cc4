package com.sd.lib.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stub for the com.sd utils library (not served by any registry): view size, margin, padding and
 * visibility helpers, and showing one child in a container.
 */
public class FViewUtil
{
    public static void setVisibility(View view, int visibility)
    {
        if (view != null && view.getVisibility() != visibility)
        {
            view.setVisibility(visibility);
        }
    }

    /**
     * Makes child the only child of parent (taken from its old parent if needed), filling it.
     */
    public static void toggleView(ViewGroup parent, View child)
    {
        if (child.getParent() == parent && parent.getChildCount() == 1)
        {
            return;
        }
        if (child.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.removeAllViews();
        parent.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The laid-out height, else the height measured without limits.
     */
    public static int getHeight(View view)
    {
        if (view.getHeight() > 0)
        {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static void setSize(View view, int width, int height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMarginTop(View view, int top)
    {
        final ViewGroup.MarginLayoutParams params = getMarginParams(view);
        if (params != null && params.topMargin != top)
        {
            params.topMargin = top;
            view.setLayoutParams(params);
        }
    }

    public static void setMarginBottom(View view, int bottom)
    {
        final ViewGroup.MarginLayoutParams params = getMarginParams(view);
        if (params != null && params.bottomMargin != bottom)
        {
            params.bottomMargin = bottom;
            view.setLayoutParams(params);
        }
    }

    public static void setPaddingTop(View view, int top)
    {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static ViewGroup.MarginLayoutParams getMarginParams(View view)
    {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }
}
