/*
 * Marker subtype of VideoQuality for push quality.
 */
package com.raltedex.live.module.livesdk.quality;

public interface PushQuality extends VideoQuality
{
}
