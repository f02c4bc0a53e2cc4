package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for LiteAV's video render view (renders nothing). */
public class TXCloudVideoView extends FrameLayout
{
    public TXCloudVideoView(Context context)
    {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
