package com.raltedex.live.module.log;

public final class R
{
    private R()
    {
    }
}
