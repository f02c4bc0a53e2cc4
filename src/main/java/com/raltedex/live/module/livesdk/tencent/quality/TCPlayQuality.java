/*
 * Marks TCVideoQuality as a PlayQuality without adding or overriding anything.
 */
package com.raltedex.live.module.livesdk.tencent.quality;

import com.raltedex.live.module.livesdk.quality.PlayQuality;

public class TCPlayQuality extends TCVideoQuality implements PlayQuality
{
}
