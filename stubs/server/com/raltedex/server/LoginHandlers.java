package com.raltedex.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the API server stand-in: the login endpoints (WeChat/QQ/Sina, visitor, mobile with an SMS
 * code) and the mobile binding of a new third-party account. A new third-party account must bind a
 * mobile first; an account key whose user was removed logs in without user_info.
 */
public class LoginHandlers
{
    /** The last code sent to each mobile, as the SMS would bring it; used up by a login or bind. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server)
    {
        server.register("login", "send_mobile_verify", r ->
        {
            if (r.param("mobile").isEmpty())
            {
                return ApiServer.error("请输入手机号");
            }
            sentCodes.put(r.param("mobile"), String.format("%06d", RANDOM.nextInt(1000000)));
            return ApiServer.ok();
        });
        server.register("login", "do_login", r -> checkCode(r) ? login(r, "mobile:" + r.param("mobile"), "手机用户") : ApiServer.error("验证码错误"));
        server.register("login", "visitorlogin", r -> login(r, "device:" + r.param("device_id"), "游客"));
        server.register("login", "wx_login", r -> login(r, "wx:" + r.param("openid"), null));
        server.register("login", "qq_login", r -> login(r, "qq:" + r.param("openid"), null));
        server.register("login", "sina_login", r -> login(r, "sina:" + r.param("sina_id"), null));
        server.register("settings", "mobile_binding", r ->
        {
            if (r.param("openid").isEmpty() || r.param("access_token").isEmpty())
            {
                return ApiServer.error("授权信息为空");
            }
            if (!checkCode(r))
            {
                return ApiServer.error("验证码错误");
            }
            ApiServer.User user = server.user("mobile:" + r.param("mobile"), "手机用户");
            server.userIdByKey.put(r.param("login_type").replace("_login", ":") + r.param("openid"), user.user_id);
            r.login(user);
            Map<String, Object> map = ApiServer.ok();
            map.put("user_info", user);
            return map;
        });
    }

    private static boolean checkCode(ApiServer.Request r)
    {
        return !r.param("verify_code").isEmpty() && sentCodes.remove(r.param("mobile"), r.param("verify_code"));
    }

    /**
     * Logs in the user of the account key; nickName null marks a third-party account, which
     * needs a bound mobile when new.
     */
    private static Map<String, Object> login(ApiServer.Request r, String key, String nickName)
    {
        if (key.endsWith(":"))
        {
            return ApiServer.error("账号参数为空");
        }
        boolean isNew = !r.server().userIdByKey.containsKey(key);
        Map<String, Object> map = ApiServer.ok();
        if (isNew && nickName == null)
        {
            map.put("need_bind_mobile", 1);
            map.put("first_login", 1);
            return map;
        }
        ApiServer.User user = r.server().user(key, nickName + key.substring(key.length() - 4));
        if (user != null)
        {
            r.login(user);
            map.put("user_info", user);
        }
        map.put("first_login", isNew ? 1 : 0);
        map.put("new_level", isNew ? user.user_level : 0);
        return map;
    }
}
