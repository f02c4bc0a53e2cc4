package com.sd.libcore.utils;

/**
 * Stub for the com.sd libcore library (not served by any registry): the switch of the helper
 * libraries' debug logging.
 */
public class LogUtil
{
    public static boolean isDebug = false;
}
