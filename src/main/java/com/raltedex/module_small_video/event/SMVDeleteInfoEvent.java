package com.raltedex.module_small_video.event;

import com.raltedex.module_small_video.model.SMVideoInfoModel;

/**
 * 视频被删除或标记不感兴趣
 */
public class SMVDeleteInfoEvent {
    public SMVideoInfoModel videoInfo;
    /**
     * 发出事件的Activity类名
     */
    public String activity;
}
