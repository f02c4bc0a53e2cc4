/*
 * Marks TCVideoQuality as a PushQuality, adding and overriding nothing at all.
 */
package com.raltedex.live.module.livesdk.tencent.quality;

import com.raltedex.live.module.livesdk.quality.PushQuality;

public class TCPushQuality extends TCVideoQuality implements PushQuality
{
}
