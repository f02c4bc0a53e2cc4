package com.raltedex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Stub for the app's API server (ctl/act JSON back end) on 127.0.0.1:18080, answering from in-memory state. */
public class ApiServer
{
    public interface Handler
    {
        Object handle(Request r) throws Exception;
    }

    public static final int PORT = 18080;
    private static ApiServer sInstance;

    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
    private int mNextUserId = 100001;

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> userIdByKey = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Map<String, Object> initConfig = new ConcurrentHashMap<>(map("app_type", 0, "has_wx_login", 1, "has_qq_login", 1,
            "has_mobile_login", 1, "has_visitors_login", 1, "privacy_title", "《用户协议与隐私政策》",
            "video_classified", List.of(Map.of("title", "热门"), Map.of("title", "小视频"), Map.of("title", "附近"))));

    public static class User
    {
        public String user_id;
        public String nick_name;
        public String head_image;
        public int user_level = 1;
        public transient boolean online;
    }

    public static synchronized ApiServer start()
    {
        if (sInstance == null)
        {
            try
            {
                ApiServer server = new ApiServer();
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                http.createContext("/", server::serve);
                http.start();
                server.register("app", "init", r ->
                {
                    Map<String, Object> map = ok("privacy_link", r.baseUrl() + "?ctl=app&act=privacy");
                    map.putAll(server.initConfig);
                    return map;
                });
                server.register("user", "state_change", r ->
                {
                    server.users.get(r.me()).online = "login".equals(r.param("action"));
                    return ok();
                });
                server.register("user", "loginout", r ->
                {
                    r.logout();
                    return ok();
                });
                PKHandlers.register(server);
                SmallVideoHandlers.register(server);
                LoginHandlers.register(server);
                sInstance = server;
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return sInstance;
    }

    public Handler register(String ctl, String act, Handler handler)
    {
        return mHandlers.put(ctl + "/" + act, handler);
    }

    public synchronized User user(String key, String nickName)
    {
        String id = userIdByKey.get(key);
        if (id == null)
        {
            User user = new User();
            user.user_id = id = String.valueOf(mNextUserId++);
            user.nick_name = nickName;
            user.head_image = "http://127.0.0.1:" + PORT + "/head/" + id + ".png";
            users.put(id, user);
            userIdByKey.put(key, id);
        }
        return users.get(id);
    }

    public static Map<String, Object> ok(Object... pairs)
    {
        Map<String, Object> map = map("status", 1, "error", "");
        map.putAll(map(pairs));
        return map;
    }

    public static Map<String, Object> error(String error)
    {
        return map("status", 0, "error", error);
    }

    public static Map<String, Object> map(Object... pairs)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
        {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public record Request(ApiServer server, HttpExchange exchange, Map<String, String> params)
    {
        public String param(String key)
        {
            return params.getOrDefault(key, "");
        }

        public User user()
        {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            int i = cookie == null ? -1 : cookie.indexOf("session=");
            String id = i < 0 ? null : server.sessions.get(cookie.substring(i + 8).split(";")[0]);
            return id == null ? null : server.users.get(id);
        }

        public String userId()
        {
            return user() == null ? "" : user().user_id;
        }

        public String me()
        {
            return Optional.ofNullable(user()).orElseThrow(() -> new IllegalStateException("请先登录")).user_id;
        }

        public void login(User user)
        {
            String token = UUID.randomUUID().toString();
            server.sessions.put(token, user.user_id);
            user.online = true;
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
        }

        public void logout()
        {
            User user = user();
            if (user != null)
            {
                user.online = false;
                server.sessions.values().removeIf(user.user_id::equals);
            }
        }

        public String baseUrl()
        {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }
    }

    private void serve(HttpExchange exchange) throws IOException
    {
        try (exchange)
        {
            Request request = new Request(this, exchange, new HashMap<>());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&"))
            {
                String[] kv = pair.split("=", 2);
                request.params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String route = request.param("ctl") + "/" + request.param("act");
            Handler handler = mHandlers.get(route);
            Object answer;
            try
            {
                answer = handler == null ? error("unknown ctl/act: " + route) : handler.handle(request);
            } catch (Exception e)
            {
                answer = error(e instanceof IllegalStateException ? e.getMessage() : String.valueOf(e));
            }
            byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(handler == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }
}
