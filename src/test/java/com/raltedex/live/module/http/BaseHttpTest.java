/*
 * Tests the order of AppRequest callbacks against the local ApiServer, and the retry behaviour of
 * RetryInitHandler. Recorder appends each callback it receives to a string. run posts a request
 * and waits until that string ends in "finish", so every path is checked by its complete call
 * sequence.
 */
package com.raltedex.live.module.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltedex.live.common.CommonInterface;
import com.raltedex.live.module.http.common.*;
import com.raltedex.live.module.http.model.BaseResponse;
import com.raltedex.module_init.model.InitActModel;
import com.raltedex.module_init.utils.RetryInitHandler;
import com.raltedex.server.ApiServer;
import com.raltedex.test.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseHttpTest
{
    static class Recorder extends AppRequestCallback<BaseResponse>
    {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onStart()
        {
            calls.append("start,");
        }

        @Override
        public void onSuccess()
        {
            // Records 1 or 0 from the response's isOk, which separates an error status reported by
            // the server from a transport error.
            calls.append("success:").append(getActModel().isOk() ? 1 : 0).append(',');
        }

        @Override
        public void onError(Exception e)
        {
            // The super call keeps the base error handling in place; the test reads the toast it
            // leaves right after this.
            super.onError(e);
            calls.append("error,");
        }

        @Override
        public void onCancel()
        {
            calls.append("cancel,");
        }

        @Override
        public void onFinish()
        {
            calls.append("finish");
        }
    }

    private static String run(AppRequest request)
    {
        Recorder r = new Recorder();
        request.post(r);
        Env.idleUntil(() -> r.calls.toString().endsWith("finish"));
        return r.calls.toString();
    }

    @Test
    public void requestPathsEndInFinish()
    {
        Env.start();
        assertEquals("start,error,finish", run(new AppRequest("nope", "nope")));
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        // Logging out first means state_change reaches the server without a session. The reply has
        // an error status (success:0) and comes with the login-required toast.
        run(new AppRequest("user", "loginout"));
        assertEquals("start,success:0,finish", run(new AppRequest("user", "state_change").put("action", "login")));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Recorder r = new Recorder();
        // When cancelled at once, the request records start, cancel and finish synchronously, so
        // the assertion needs no wait.
        CommonInterface.requestLogout(r).cancel();
        assertEquals("start,cancel,finish", r.calls.toString());
        Env.idleUntil(() -> true);
    }

    @Test
    public void retryInitRetriesAfterAFailedTry()
    {
        ApiServer server = Env.start();
        // Replaces the init handler with one that returns an error, and keeps the old handler so
        // it can be put back. After the failed try the cached model must be unchanged. Five
        // simulated seconds later, a retry using the restored handler must replace it.
        ApiServer.Handler init = server.register("app", "init", q -> ApiServer.error("维护中"));
        InitActModel kept = RetryInitHandler.getInstance().getInitActModel();
        RetryInitHandler.getInstance().start();
        Env.idleUntil(() -> "维护中".equals(ShadowToast.getTextOfLatestToast()));
        server.register("app", "init", init);
        assertSame(kept, RetryInitHandler.getInstance().getInitActModel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Env.idleUntil(() -> RetryInitHandler.getInstance().getInitActModel() != kept);
    }
}
