/*
 * Opens a log file when this FLogger is created, leaving its level unchanged.
 */
package com.raltedex.live.module.log;

import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;

public class GameBusinessLogger extends FLogger
{
    @Override
    protected void onCreate()
    {
        openLogFile(FContext.get(), 10);
    }
}
