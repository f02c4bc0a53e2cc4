/*
 * Abstract base for VideoQuality that adds no members of its own.
 */
package com.raltedex.live.module.livesdk.quality;

public abstract class BaseVideoQuality implements VideoQuality
{
}
