/*
 * Field-free bus event whose type alone is the signal.
 */
package com.raltedex.module_small_video.event;

public class SMVVideoResetEvent {
}
