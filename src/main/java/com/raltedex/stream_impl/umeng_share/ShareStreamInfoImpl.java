package com.raltedex.stream_impl.umeng_share;

import com.raltedex.module.umeng.share.stream.ShareStreamInfo;
import com.sd.lib.stream.FStream;

public class ShareStreamInfoImpl implements ShareStreamInfo
{
    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
