/*
 * Bus event naming a deleted video and the target activity's simple class name.
 */
package com.raltedex.module_small_video.event;

import com.raltedex.module_small_video.model.SMVideoInfoModel;

public class SMVDeleteInfoEvent {
    public SMVideoInfoModel videoInfo;
    public String activity;
}
