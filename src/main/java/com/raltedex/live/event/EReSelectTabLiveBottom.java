/*
 * Event carrying a single tab index as a public field.
 */
package com.raltedex.live.event;

public class EReSelectTabLiveBottom
{
    public int index;
}
