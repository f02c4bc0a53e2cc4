package com.raltedex.server;

import java.util.Arrays;
import java.util.Map;

/**
 * Part of the API server stand-in: the init config (app/init) and the session endpoints of the
 * shared base (user/state_change, user/loginout).
 */
public class BaseHandlers
{
    static void register(ApiServer server)
    {
        Map<String, Object> config = server.initConfig;
        config.put("app_type", 0);
        config.put("has_wx_login", 1);
        config.put("has_qq_login", 1);
        config.put("has_sina_login", 1);
        config.put("has_mobile_login", 1);
        config.put("has_visitors_login", 1);
        config.put("privacy_title", "《用户协议与隐私政策》");
        config.put("video_classified", Arrays.asList(Map.of("title", "热门"), Map.of("title", "小视频"), Map.of("title", "附近")));

        server.register("app", "init", r ->
        {
            Map<String, Object> map = ApiServer.ok();
            map.putAll(config);
            map.put("privacy_link", r.baseUrl() + "?ctl=app&act=privacy");
            map.put("is_login", r.user() == null ? 0 : 1);
            return map;
        });
        server.register("user", "state_change", r ->
        {
            ApiServer.User user = r.user();
            if (user == null)
            {
                return ApiServer.error("请先登录");
            }
            user.online = "login".equals(r.param("action"));
            Map<String, Object> map = ApiServer.ok();
            map.put("online", user.online ? 1 : 0);
            return map;
        });
        server.register("user", "loginout", r ->
        {
            r.logout();
            return ApiServer.ok();
        });
    }
}
