package com.raltedex.module_small_video.event;

/**
 * 重新绑定当前视频
 */
public class SMVVideoResetEvent {
}
