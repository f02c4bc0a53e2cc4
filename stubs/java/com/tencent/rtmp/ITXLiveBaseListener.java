package com.tencent.rtmp;

/**
 * Stand-in for LiteAV's (Tencent live SDK) old log listener API.
 */
public interface ITXLiveBaseListener
{
    void OnLog(int level, String module, String log);
}
