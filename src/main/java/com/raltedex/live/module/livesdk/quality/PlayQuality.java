/*
 * Marker subtype of VideoQuality for playback quality.
 */
package com.raltedex.live.module.livesdk.quality;

public interface PlayQuality extends VideoQuality
{
}
