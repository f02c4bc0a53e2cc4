package com.raltedex.live.event;

/**
 * 电话状态变化
 */
public class ECallStateChanged
{
    public int state;
    public String incomingNumber;
}
