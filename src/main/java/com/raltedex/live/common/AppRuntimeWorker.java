package com.raltedex.live.common;

import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;

public class AppRuntimeWorker
{
    public static InitActModel getInitActModel()
    {
        return RetryInitHandler.getInstance().getInitActModel();
    }

    public static int getAppType()
    {
        InitActModel model = getInitActModel();
        return model == null ? 0 : model.getApp_type();
    }
}
