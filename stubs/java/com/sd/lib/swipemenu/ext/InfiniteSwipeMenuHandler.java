package com.sd.lib.swipemenu.ext;

/** Stub for the com.sd swipe menu library: the page positions of an endless swipe list, the shown one Center. */
public class InfiniteSwipeMenuHandler
{
    public enum Direction
    {
        Top,
        Center,
        Bottom
    }
}
