/*
 * Server response envelope. isOk is true only when status equals 1, and error carries the server's
 * message text.
 */
package com.raltedex.live.module.http.model;

public class BaseResponse
{
    private int status;
    private String error;

    public boolean isOk()
    {
        return status == 1;
    }

    public String getError()
    {
        return error;
    }
}
