package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamStoreRecommendLauncher;
import com.sd.lib.stream.FStream;

public class ComStreamStoreRecommendLauncherImpl implements ComStreamStoreRecommendLauncher
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
