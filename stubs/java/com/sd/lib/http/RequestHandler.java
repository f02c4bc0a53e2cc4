package com.sd.lib.http;

/** Stub for the com.sd http library: the handle of a sent request; cancel drops its callbacks. */
public interface RequestHandler
{
    void cancel();
}
