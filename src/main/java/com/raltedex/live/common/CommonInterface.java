package com.raltedex.live.common;

import com.raltedex.live.module.http.common.AppRequest;
import com.raltedex.live.module.http.common.AppRequestCallback;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.module_init.model.InitActModel;
import com.sd.lib.http.RequestHandler;

/**
 * The API requests the whole app shares: init config, logout and the online state.
 */
public class CommonInterface
{
    public static RequestHandler requestInit(AppRequestCallback<InitActModel> callback)
    {
        return new AppRequest("app", "init").post(callback);
    }

    public static RequestHandler requestLogout(AppRequestCallback<BaseResponse> callback)
    {
        return new AppRequest("user", "loginout").post(callback);
    }

    /**
     * Tells the server the logged-in user is online (app in the foreground).
     */
    public static RequestHandler requestStateChangeLogin(AppRequestCallback<BaseResponse> callback)
    {
        return new AppRequest("user", "state_change").put("action", "login").post(callback);
    }

    /**
     * Tells the server the logged-in user is offline (app in the background).
     */
    public static RequestHandler requestStateChangeLogout(AppRequestCallback<BaseResponse> callback)
    {
        return new AppRequest("user", "state_change").put("action", "logout").post(callback);
    }
}
