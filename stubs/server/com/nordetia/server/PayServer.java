package com.nordetia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the jubaopay billing server of the wap-pay SDK (com.nordetia.jubaosdk): a JDK HttpServer on
 * 127.0.0.1:18090. For the app id in the "appid" header it answers the pay channels, creates orders from the
 * request, serves each order's wap pay page (which hands the order to the pay app) and QR image, and answers
 * order queries. Every order stays unpaid; only a test's own call to markPaid marks one paid.
 */
public final class PayServer {

    public static final String BASE = "http://127.0.0.1:18090/";

    /** Channel type -> the pay app link its wap page opens. */
    private static final Map<String, String> APP_LINKS = Map.of(
            "wechat", "weixin://wap/pay?payid=", "alipay", "alipays://platformapi/startapp?payid=");

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    private static final class Order {
        String appid;
        String channel;
        volatile boolean paid;
        final AtomicInteger queries = new AtomicInteger();
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18090), 0);
            server.createContext("/", PayServer::serve);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Test-only: the payment of this order arrived. */
    public static void markPaid(String payid) {
        ORDERS.get(payid).paid = true;
    }

    /** How many status queries this order has received. */
    public static int queries(String payid) {
        return ORDERS.get(payid).queries.get();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String appid = ex.getRequestHeaders().getFirst("appid");
            if (path.startsWith("wap/")) {
                page(ex, path.substring(4).split("/"));
                return;
            }
            if (appid == null || appid.isEmpty()) {
                ex.sendResponseHeaders(401, -1);
                return;
            }
            JsonObject req = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            Map<String, Object> out = new LinkedHashMap<>();
            if (path.equals("channels")) {
                boolean ok = req.get("amount").getAsInt() > 0;
                out.put("code", ok ? 0 : 1);
                out.put("message", ok ? "成功" : "金额无效");
                if (ok) {
                    out.put("channels", new Object[]{
                            Map.of("type", "wechat", "name", "微信支付", "count", 3, "time", 3, "useHistory", 0),
                            Map.of("type", "alipay", "name", "支付宝", "count", 3, "time", 3, "useHistory", 1)});
                }
            } else if (path.equals("pay")) {
                String type = req.get("channel").getAsString();
                double amount;
                try {
                    amount = Double.parseDouble(req.get("amount").getAsString());
                } catch (NumberFormatException e) {
                    send(ex, "text/plain", "参数错误".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (amount <= 0 || !APP_LINKS.containsKey(type)) {
                    out.put("result", Map.of("code", 2, "message", amount <= 0 ? "金额无效" : "渠道不可用"));
                } else {
                    Order order = new Order();
                    order.appid = appid;
                    order.channel = type;
                    String payid = "JB" + NEXT_ID.incrementAndGet();
                    ORDERS.put(payid, order);
                    out.put("result", Map.of("code", 0, "message", "下单成功"));
                    out.put("payid", payid);
                    out.put("payUrl", BASE + "wap/" + payid);
                }
            } else if (path.equals("query")) {
                String payid = req.get("payid").getAsString();
                Order order = ORDERS.get(payid);
                if (order == null || !order.appid.equals(req.get("appid").getAsString())) {
                    out.put("result", Map.of("code", 3, "message", "订单不存在"));
                } else {
                    order.queries.incrementAndGet();
                    out.put("result", Map.of("code", 0, "message", "成功"));
                    out.put("payid", payid);
                    out.put("state", order.paid ? "paid" : "unpaid");
                }
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** wap/{payid}: the pay page; wap/{payid}/qr.png: its QR image. */
    private static void page(HttpExchange ex, String[] parts) throws IOException {
        Order order = ORDERS.get(parts[0]);
        if (order == null) {
            ex.sendResponseHeaders(404, -1);
        } else if (parts.length > 1) {
            BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
            for (int i = 0; i < 21 * 21; i++) {
                img.setRGB(i % 21, i / 21, ((parts[0].hashCode() >> (i % 31)) & 1) == 0 ? 0xFFFFFF : 0);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, "image/png", png.toByteArray());
        } else {
            String html = "<html><body><img src=\"/wap/" + parts[0] + "/qr.png\"><script>location.href='"
                    + APP_LINKS.get(order.channel) + parts[0] + "';</script></body></html>";
            send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }
}
