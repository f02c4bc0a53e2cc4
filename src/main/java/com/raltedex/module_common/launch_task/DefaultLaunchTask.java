package com.raltedex.module_common.launch_task;

import android.app.Activity;

import com.raltedex.live.utils.LiveVideoChecker;
import com.sd.lib.utils.extend.FActivityLaunchTask;

/**
 * 冷启动进入首页后执行：检查剪贴板
 */
public class DefaultLaunchTask extends FActivityLaunchTask
{
    @Override
    protected void onRun(Activity activity)
    {
        new LiveVideoChecker(activity).checkClipboard();
    }
}
