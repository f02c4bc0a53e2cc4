/*
 * Overrides FLogger creation with an empty hook, so no file opens.
 */
package com.raltedex.live.module.log;

import com.sd.lib.log.FLogger;

public class HttpLogger extends FLogger
{
    @Override
    protected void onCreate()
    {
        // 不打开日志文件
    }
}
