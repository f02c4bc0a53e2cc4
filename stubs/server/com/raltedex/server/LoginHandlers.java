package com.raltedex.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stub for the login and mobile-binding endpoints of the API server. */
public class LoginHandlers
{
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server)
    {
        server.register("login", "send_mobile_verify", r ->
        {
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
        return sentCodes.remove(r.param("mobile"), r.param("verify_code"));
    }

    private static Map<String, Object> login(ApiServer.Request r, String key, String nickName)
    {
        if (key.endsWith(":"))
        {
            return ApiServer.error("账号参数为空");
        }
        boolean isNew = !r.server().userIdByKey.containsKey(key);
        Map<String, Object> map = ApiServer.ok();
        map.put("first_login", isNew ? 1 : 0);
        if (isNew && nickName == null)
        {
            map.put("need_bind_mobile", 1);
            return map;
        }
        ApiServer.User user = r.server().user(key, nickName + key.substring(key.length() - 4));
        if (user != null)
        {
            r.login(user);
            map.put("user_info", user);
        }
        map.put("new_level", isNew ? user.user_level : 0);
        return map;
    }
}
