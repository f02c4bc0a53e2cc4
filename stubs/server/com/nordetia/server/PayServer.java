package com.nordetia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the jubaopay billing server that the wap-pay SDK (com.nordetia.jubaosdk) talks to:
 * a JDK HttpServer on 127.0.0.1:18090. It answers the pay channels, creates orders from the request
 * (for the app id in the "appid" header), serves each order's wap pay page and QR image, and answers
 * order queries. Every order stays unpaid; only a test's own call to markPaid marks one paid.
 */
public final class PayServer {

    public static final int PORT = 18090;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** Channel type -> the pay app link its wap page hands the order to. */
    private static final Map<String, String> APP_LINKS = new LinkedHashMap<>();

    static {
        APP_LINKS.put("wechat", "weixin://wap/pay?payid=");
        APP_LINKS.put("alipay", "alipays://platformapi/startapp?payid=");
    }

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    static final class Order {
        String appid;
        String channel;
        String amount;
        volatile boolean paid;
        final AtomicInteger queries = new AtomicInteger();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", PayServer::serve);
        server.start();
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

    private static void serve(HttpExchange ex) throws java.io.IOException {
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
                if (req.get("amount").getAsInt() <= 0) {
                    out.put("code", 1);
                    out.put("message", "金额无效");
                } else {
                    out.put("code", 0);
                    out.put("message", "成功");
                    out.put("channels", new Object[]{
                            channel("wechat", "微信支付", 0), channel("alipay", "支付宝", 1)});
                }
            } else if (path.equals("pay")) {
                String amount = req.get("amount").getAsString();
                String type = req.has("channel") ? req.get("channel").getAsString() : "";
                double value;
                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    send(ex, 200, "text/plain", "参数错误".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (value <= 0) {
                    out.put("result", result(2, "金额无效"));
                } else if (!APP_LINKS.containsKey(type)) {
                    out.put("result", result(3, "渠道不可用"));
                } else {
                    Order order = new Order();
                    order.appid = appid;
                    order.channel = type;
                    order.amount = amount;
                    String payid = "JB" + NEXT_ID.incrementAndGet();
                    ORDERS.put(payid, order);
                    out.put("result", result(0, "下单成功"));
                    out.put("payid", payid);
                    out.put("amount", amount);
                    out.put("payUrl", BASE + "wap/" + payid);
                }
            } else if (path.equals("query")) {
                Order order = ORDERS.get(req.get("payid").getAsString());
                if (order == null || !order.appid.equals(req.get("appid").getAsString())) {
                    out.put("result", result(4, "订单不存在"));
                } else {
                    order.queries.incrementAndGet();
                    out.put("result", result(0, "成功"));
                    out.put("payid", req.get("payid").getAsString());
                    out.put("state", order.paid ? "paid" : "unpaid");
                }
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, 200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> channel(String type, String name, int useHistory) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("type", type);
        c.put("name", name);
        c.put("count", 3);
        c.put("time", 3);
        c.put("useHistory", useHistory);
        return c;
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    /** wap/{payid}: the pay page, which sends the order to the pay app; wap/{payid}/qr.png: its QR image. */
    private static void page(HttpExchange ex, String[] parts) throws java.io.IOException {
        String payid = parts[0];
        Order order = ORDERS.get(payid);
        if (order == null) {
            ex.sendResponseHeaders(404, -1);
        } else if (parts.length > 1) {
            BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
            for (int i = 0; i < 21 * 21; i++) {
                img.setRGB(i % 21, i / 21, ((payid.hashCode() >> (i % 31)) & 1) == 0 ? 0xFFFFFF : 0);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            String link = APP_LINKS.get(order.channel) + payid;
            String html = "<html><body><p>订单 " + payid + " 金额 " + order.amount + "</p><img src=\"/wap/" + payid
                    + "/qr.png\"><script>location.href='" + link + "';</script></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
