package com.raltedex.module_small_video.appview;

import android.content.Context;
import android.widget.TextView;

/**
 * 分享和操作弹窗里的一项
 */
public class SMVShareItemView extends TextView {
    public final ShareType type;

    public SMVShareItemView(Context context, ShareType type, String text) {
        super(context);
        this.type = type;
        setText(text);
        setPadding(30, 30, 30, 30);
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
