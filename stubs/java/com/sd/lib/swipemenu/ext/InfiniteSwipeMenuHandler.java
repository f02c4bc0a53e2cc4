package com.sd.lib.swipemenu.ext;

/** Stub for com.sd swipemenu: page positions of an endless list. */
public class InfiniteSwipeMenuHandler
{
    public enum Direction
    {
        Top,
        Center,
        Bottom
    }
}
