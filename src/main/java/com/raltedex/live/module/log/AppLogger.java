/*
 * Configures this FLogger on creation to log every level, opening its log file with 20.
 */
package com.raltedex.live.module.log;

import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;

import java.util.logging.Level;

public class AppLogger extends FLogger
{
    @Override
    protected void onCreate()
    {
        setLevel(Level.ALL);
        openLogFile(FContext.get(), 20);
    }
}
