package com.raltedex.live.common;

import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;

/**
 * Runtime settings read from the init config.
 */
public class AppRuntimeWorker
{
    public static InitActModel getInitActModel()
    {
        return RetryInitHandler.getInstance().getInitActModel();
    }

    /**
     * The app type of the init config (1: small videos first), 0 before it is fetched.
     */
    public static int getAppType()
    {
        InitActModel model = getInitActModel();
        return model == null ? 0 : model.getApp_type();
    }
}
