package com.nordetia.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Stub for the jubaopay billing server (127.0.0.1:18090). Orders stay unpaid; only a test's markPaid pays one. */
public final class PayServer {
    public static final String BASE = "http://127.0.0.1:18090/";

    private static final Map<String, String> APP_LINKS = Map.of(
            "wechat", "weixin://wap/pay?payid=", "alipay", "alipays://platformapi/startapp?payid=");

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private record Order(String channel, AtomicInteger queries, AtomicBoolean paid) {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18090), 0);
            server.createContext("/", PayServer::serve);
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    public static void markPaid(String payid) {
        ORDERS.get(payid).paid.set(true);
    }

    public static int queries(String payid) {
        return ORDERS.get(payid).queries.get();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(1);
            String appid = ex.getRequestHeaders().getFirst("appid");
            if (path.startsWith("wap/")) {
                page(ex, path.substring(4).split("/"));
            } else if (appid == null || appid.isEmpty()) {
                ex.sendResponseHeaders(401, -1);
            } else {
                JsonObject req = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), JsonObject.class);
                try {
                    Object out = answer(path, req);
                    if (out == null) {
                        ex.sendResponseHeaders(404, -1);
                    } else {
                        send(ex, "application/json", GSON.toJson(out).getBytes(UTF_8));
                    }
                } catch (NumberFormatException e) {
                    send(ex, "text/plain", "参数错误".getBytes(UTF_8));
                }
            }
        }
    }

    private static Map<String, Object> result(int code, String message) {
        return Map.of("code", code, "message", message);
    }

    private static Object answer(String path, JsonObject req) {
        switch (path) {
            case "channels":
                return req.get("amount").getAsInt() <= 0 ? result(1, "金额无效") : Map.of("code", 0, "message", "成功", "channels", List.of(
                        Map.of("type", "wechat", "count", 3, "time", 3, "useHistory", 0),
                        Map.of("type", "alipay", "count", 3, "time", 3, "useHistory", 1)));
            case "pay":
                String type = req.get("channel").getAsString();
                double amount = Double.parseDouble(req.get("amount").getAsString());
                if (amount <= 0) {
                    return Map.of("result", result(2, "金额无效"));
                }
                String payid = "JB" + NEXT_ID.incrementAndGet();
                ORDERS.put(payid, new Order(type, new AtomicInteger(), new AtomicBoolean()));
                return Map.of("result", result(0, "下单成功"), "payid", payid, "payUrl", BASE + "wap/" + payid);
            case "query":
                Order order = ORDERS.get(req.get("payid").getAsString());
                if (order == null) {
                    return Map.of("result", result(3, "订单不存在"));
                }
                order.queries.incrementAndGet();
                return Map.of("result", result(0, "成功"), "state", order.paid.get() ? "paid" : "unpaid");
            default:
                return null;
        }
    }

    private static void page(HttpExchange ex, String[] parts) throws IOException {
        Order order = ORDERS.get(parts[0]);
        if (order == null) {
            ex.sendResponseHeaders(404, -1);
        } else if (parts.length > 1) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY), "png", png);
            send(ex, "image/png", png.toByteArray());
        } else {
            send(ex, "text/html; charset=utf-8", ("<html><body><img src=\"/wap/" + parts[0] + "/qr.png\"><script>location.href='"
                    + APP_LINKS.get(order.channel) + parts[0] + "';</script></body></html>").getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }
}
