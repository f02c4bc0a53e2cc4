package com.raltedex.server;

import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in: app/init, user/state_change and user/loginout.
 */
public class BaseHandlers
{
    static void register(ApiServer server)
    {
        Map<String, Object> config = server.initConfig;
        config.putAll(Map.of("app_type", 0, "has_wx_login", 1, "has_qq_login", 1, "has_mobile_login", 1, "has_visitors_login", 1,
                "privacy_title", "《用户协议与隐私政策》",
                "video_classified", List.of(Map.of("title", "热门"), Map.of("title", "小视频"), Map.of("title", "附近"))));

        server.register("app", "init", r ->
        {
            Map<String, Object> map = ApiServer.ok();
            map.putAll(config);
            map.put("privacy_link", r.baseUrl() + "?ctl=app&act=privacy");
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
            return ApiServer.ok();
        });
        server.register("user", "loginout", r ->
        {
            r.logout();
            return ApiServer.ok();
        });
    }
}
