/*
 * Event carrying a single isSmvActive flag for its subscribers.
 */
package com.raltedex.live.event;

public class ESelectSmvTab
{
    public boolean isSmvActive;
}
