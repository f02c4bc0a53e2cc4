package com.raltedex.module_live.runnable;

import com.raltedex.live.module.livesdk.tencent.push.TCPushSDK;
import com.tencent.rtmp.TXLivePushConfig;

/**
 * 推流的默认配置
 */
public class ConfigPushRunnable implements Runnable
{
    @Override
    public void run()
    {
        TXLivePushConfig config = TCPushSDK.getInstance().getPushConfig();
        config.setVideoResolution(TXLivePushConfig.VIDEO_RESOLUTION_TYPE_540_960);
        config.setVideoFPS(20);
        config.setAutoAdjustBitrate(true);
    }
}
