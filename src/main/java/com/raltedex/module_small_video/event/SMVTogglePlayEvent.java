/*
 * Bus event telling video lists to start or stop playback through isActive.
 */
package com.raltedex.module_small_video.event;

public class SMVTogglePlayEvent {
    public boolean isActive;
}
