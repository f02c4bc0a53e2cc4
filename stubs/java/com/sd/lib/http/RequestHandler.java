package com.sd.lib.http;

/**
 * Stub for the com.sd http library (not served by any registry): the handle of a sent request.
 */
public interface RequestHandler
{
    /**
     * Cancels the request; its callbacks no longer run.
     */
    void cancel();
}
