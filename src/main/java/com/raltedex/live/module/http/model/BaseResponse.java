package com.raltedex.live.module.http.model;

/**
 * The fields every API answer has: status 1 is success, otherwise error holds the message.
 */
public class BaseResponse
{
    private int status;
    private String error;

    public boolean isOk()
    {
        return status == 1;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }
}
