package com.sd.libcore.utils;

/** Stub for com.sd libcore: the debug log switch. */
public class LogUtil
{
    public static boolean isDebug = false;
}
