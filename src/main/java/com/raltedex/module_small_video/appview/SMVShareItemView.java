/*
 * A padded text item that adds itself to the given parent when constructed and carries a
 * ShareType, so one shared click listener can tell items apart by reading the public type field.
 */
package com.raltedex.module_small_video.appview;

import android.view.ViewGroup;
import android.widget.TextView;

public class SMVShareItemView extends TextView {
    public final ShareType type;

    public SMVShareItemView(ViewGroup parent, OnClickListener listener, ShareType type, String text) {
        super(parent.getContext());
        this.type = type;
        setText(text);
        setPadding(30, 30, 30, 30);
        setOnClickListener(listener);
        // Because the item joins the parent here, callers can create it with new and drop the
        // reference.
        parent.addView(this);
    }

    public enum ShareType {
        WECHAT_FRIENDS,
        WECHAT,
        MICRO_BLOG,
        QQ,
        QQ_ZONE,
        REPORT_USER,
        REPORT_VIDEO,
        REPORT_DELETE,
        OPERATION_DOWLOAD,
        OPERATION_UNLIKE,
        OPERATION_FOLLOW
    }
}
