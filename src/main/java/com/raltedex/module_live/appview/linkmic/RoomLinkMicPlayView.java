package com.raltedex.module_live.appview.linkmic;

import android.content.Context;
import android.util.AttributeSet;

import com.sd.libcore.view.FControlView;

/**
 * 连麦画面
 */
public class RoomLinkMicPlayView extends FControlView
{
    public RoomLinkMicPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
