/*
 * Holds a title exposed read-only; nothing in this class sets it.
 */
package com.raltedex.live.model;

public class HomeTabTitleModel
{
    private String title;

    public String getTitle()
    {
        return title;
    }
}
