package com.raltedex.module_small_video.event;

/**
 * 暂停或恢复当前显示的小视频
 */
public class SMVTogglePlayEvent {
    public boolean isActive;
}
