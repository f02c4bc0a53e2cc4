/*
 * Implements the exit-app stream by passing the request straight to the application object's
 * exitApp.
 */
package com.raltedex.stream_impl.common;

import com.raltedex.live.module.common.stream.ComStreamExitApp;
import com.raltedex.module_common.app.App;

public class ComStreamExitAppImpl implements ComStreamExitApp
{
    @Override
    public void exitApp()
    {
        App.getApplication().exitApp();
    }
}
