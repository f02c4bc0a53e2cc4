package com.sd.lib.swipemenu.ext;

/**
 * Stub for the com.sd swipe menu library (not served by any registry): the positions of the pages
 * of an endless swipe list, the shown one being Center.
 */
public class InfiniteSwipeMenuHandler
{
    public enum Direction
    {
        Top,
        Center,
        Bottom
    }
}
