package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamExitApp;
import com.raltedex.module_common.app.App;
import com.sd.lib.stream.FStream;

public class ComStreamExitAppImpl implements ComStreamExitApp
{
    @Override
    public void exitApp()
    {
        App.getApplication().exitApp();
    }

    @Override
    public Object getTagForStream(Class<? extends FStream> clazz)
    {
        return null;
    }
}
