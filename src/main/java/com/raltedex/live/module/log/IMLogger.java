/*
 * On creation keeps any configured level except OFF, which it raises to SEVERE, then opens a log
 * file.
 */
package com.raltedex.live.module.log;

import com.sd.lib.context.FContext;
import com.sd.lib.log.FLogger;

import java.util.logging.Level;

public class IMLogger extends FLogger
{
    @Override
    protected void onCreate()
    {
        if (getLevel() == Level.OFF)
        {
            setLevel(Level.SEVERE);
        }
        openLogFile(FContext.get(), 10);
    }
}
