package com.tencent.rtmp;

/** Stand-in for LiteAV's log listener. */
public interface ITXLiveBaseListener
{
    void OnLog(int level, String module, String log);
}
