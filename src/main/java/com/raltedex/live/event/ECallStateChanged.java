/*
 * Event carrying a call state value and an incoming number as public fields set by whoever posts
 * it.
 */
package com.raltedex.live.event;

public class ECallStateChanged
{
    public int state;
    public String incomingNumber;
}
