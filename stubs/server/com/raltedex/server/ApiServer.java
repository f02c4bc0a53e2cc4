package com.raltedex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Stand-in for the app's API server (the ctl/act JSON back end) on 127.0.0.1:18080: answers JSON
 * computed from the request and the in-memory state held here. Each area registers its handlers.
 */
public class ApiServer
{
    public interface Handler
    {
        Object handle(Request r) throws Exception;
    }

    public static final int PORT = 18080;
    private static final List<Consumer<ApiServer>> AREAS = new ArrayList<>();

    static
    {
        AREAS.add(BaseHandlers::register);
        AREAS.add(PKHandlers::register);
        AREAS.add(SmallVideoHandlers::register);
        AREAS.add(LoginHandlers::register);
    }

    private static ApiServer sInstance;

    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
    private final AtomicInteger mNextUserId = new AtomicInteger(100001);
    private final Gson mGson = new Gson();

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> userIdByKey = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final Map<String, Object> initConfig = new ConcurrentHashMap<>();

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
                for (Consumer<ApiServer> area : AREAS)
                {
                    area.accept(server);
                }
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

    public User user(String key, String nickName)
    {
        synchronized (userIdByKey)
        {
            String id = userIdByKey.get(key);
            if (id == null)
            {
                User user = new User();
                user.user_id = String.valueOf(mNextUserId.getAndIncrement());
                user.nick_name = nickName;
                user.head_image = "http://127.0.0.1:" + PORT + "/head/" + user.user_id + ".png";
                users.put(user.user_id, user);
                userIdByKey.put(key, id = user.user_id);
            }
            return users.get(id);
        }
    }

    public static Map<String, Object> ok()
    {
        Map<String, Object> map = error("");
        map.put("status", 1);
        return map;
    }

    public static Map<String, Object> error(String error)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 0);
        map.put("error", error);
        return map;
    }

    public class Request
    {
        public final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange)
        {
            this.exchange = exchange;
        }

        public String param(String key)
        {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public ApiServer server()
        {
            return ApiServer.this;
        }

        public User user()
        {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null)
            {
                for (String part : cookie.split(";\\s*"))
                {
                    if (part.startsWith("session="))
                    {
                        String id = sessions.get(part.substring(8));
                        return id == null ? null : users.get(id);
                    }
                }
            }
            return null;
        }

        public void login(User user)
        {
            String token = UUID.randomUUID().toString();
            sessions.put(token, user.user_id);
            user.online = true;
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
        }

        public void logout()
        {
            User user = user();
            if (user != null)
            {
                user.online = false;
                sessions.values().removeIf(user.user_id::equals);
            }
        }

        public String baseUrl()
        {
            return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        }
    }

    private void serve(HttpExchange exchange)
    {
        try
        {
            Request request = new Request(exchange);
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), request.params);

            String route = request.param("ctl") + "/" + request.param("act");
            Handler handler = mHandlers.get(route);
            int code = 200;
            Object answer;
            if (handler == null)
            {
                code = 404;
                answer = error("unknown ctl/act: " + route);
            } else
            {
                try
                {
                    answer = handler.handle(request);
                } catch (Exception e)
                {
                    answer = error(String.valueOf(e));
                }
            }
            byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            exchange.close();
        }
    }

    private static void parse(String query, Map<String, String> params)
    {
        if (query == null || query.isEmpty())
        {
            return;
        }
        for (String pair : query.split("&"))
        {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
