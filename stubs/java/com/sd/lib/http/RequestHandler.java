package com.sd.lib.http;

/** Stub for com.sd http: a sent request; cancel drops its callbacks. */
public interface RequestHandler
{
    void cancel();
}
