/*
 * Stand-in for the app's back end, every host in the code's URLs (login, sign-in, pay, the pay
 * config CDN): one HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) on a port of its own.
 * Users, SMS codes, sessions (by the device-uuid header), trusted devices and orders live in
 * memory; every answer is computed from the request and that state. An order is never paid unless
 * a test calls markPaid, which also gives the user VIP for the package's term. start() points
 * HttpClient at it (system property obdedex.backend).
 */
package stub.backend;

import android.util.Log;

import app.obdedex.util.http.HttpClient;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {

    static final String TAG = "BackendServer";
    static final long DAY_MS = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    static final class User {
        long id;
        String phone;
        String password;
        long vipExpire;
    }

    static final class Order {
        String id;
        String phone;
        String payId;
        boolean paid;
    }

    /** The pay config file, as the back end reads it for prices and terms. */
    static final class PayConf {
        List<PayItem> payList;
    }

    static final class PayItem {
        String payId;
        int days;
    }

    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Set<String> trustedDevices = new HashSet<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static long nextUserId = 1001;
    private static HttpServer server;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Starts the server once and points HttpClient at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(HttpClient.BACKEND_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** The SMS code last sent to the phone (also in the log), or null. */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The id of the newest order, or null. */
    public static synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** Marks an order paid: its user is VIP for the package's term, from now or from the current end. */
    public static synchronized void markPaid(String orderId) throws IOException {
        Order order = orders.get(orderId);
        User user = users.get(order.phone);
        order.paid = true;
        user.vipExpire = Math.max(user.vipExpire, System.currentTimeMillis()) + payDays(order.payId) * DAY_MS;
    }

    private static File payConfigFile(String packageName) {
        return new File("stubs/pay_conf/" + packageName + "/pay_config_client_1.json");
    }

    private static int payDays(String payId) throws IOException {
        String json = new String(Files.readAllBytes(payConfigFile("cn.landelin.obdedex").toPath()), StandardCharsets.UTF_8);
        for (PayItem item : GSON.fromJson(json, PayConf.class).payList) {
            if (item.payId.equals(payId)) {
                return item.days;
            }
        }
        return -1;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        p.putAll(parse(exchange.getRequestURI().getRawQuery()));
        String device = exchange.getRequestHeaders().getFirst("device-uuid");
        User session = device == null ? null : users.get(sessions.get(device));
        Map<String, Object> reply;
        if (path.startsWith("/pay_conf/")) {
            File file = new File("stubs" + path);
            if (!file.isFile()) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, Files.readAllBytes(file.toPath()));
            return;
        }
        switch (path) {
            case "/api/user/send_sms_verify_code/":
                reply = sendCode(p.get("phone_num"));
                break;
            case "/api/user/login_pre_check/":
                reply = status(200, "ok");
                reply.put("register", users.containsKey(p.get("phone_num")));
                reply.put("pass", trustedDevices.contains(device));
                break;
            case "/api/user/login/":
                reply = login(p, device);
                break;
            case "/api/user/reset_password/":
                reply = resetPassword(p);
                break;
            case "/api/user/logout/":
                reply = session == null ? status(401, "未登录") : status(200, "已退出登录");
                sessions.remove(device);
                break;
            case "/api/user/delete_account/":
                if (session == null) {
                    reply = status(401, "未登录");
                } else {
                    users.remove(session.phone);
                    sessions.values().remove(session.phone);
                    reply = status(200, "账号已注销");
                }
                break;
            case "/api/user/user_info/":
                reply = session == null ? status(401, "未登录") : userReply(session, device);
                break;
            case "/api/pay/choose_recharge_type/":
                reply = order(session, p.get("recharge_type"));
                break;
            case "/pay/":
            case "/api/pay/query_order/":
                Order order = orders.get(p.get("order_id"));
                reply = order == null ? status(404, "订单不存在") : status(200, order.paid ? "已支付" : "未支付");
                reply.put("paid", order != null && order.paid);
                break;
            default:
                reply = status(404, "not found");
        }
        send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return status(400, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        Log.i(TAG, "SMS code for " + phone + ": " + code);
        return status(200, "验证码已发送");
    }

    /**
     * Signs a phone in: a right SMS code always does (and registers a new phone, with the password
     * given); without a code, a known password does from a trusted device, else 422 asks for a code.
     */
    private static Map<String, Object> login(Map<String, String> p, String device) {
        String phone = p.get("phone_num");
        String password = p.getOrDefault("password", "");
        String code = p.getOrDefault("verify_code", "");
        User user = users.get(phone);
        if (!code.isEmpty()) {
            if (!code.equals(codes.get(phone))) {
                return status(400, "验证码错误");
            }
            codes.remove(phone);
        } else if (!trustedDevices.contains(device)) {
            return status(422, "请输入短信验证码");
        } else if (user != null && !user.password.equals(password)) {
            return status(400, "密码错误");
        }
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.phone = phone;
            user.password = password;
            users.put(phone, user);
        }
        String uuid = device == null || device.isEmpty() ? UUID.randomUUID().toString() : device;
        trustedDevices.add(uuid);
        sessions.put(uuid, phone);
        return userReply(user, uuid);
    }

    private static Map<String, Object> resetPassword(Map<String, String> p) {
        String phone = p.get("phone_num");
        User user = users.get(phone);
        if (user == null) {
            return status(400, "账号不存在");
        }
        if (!p.getOrDefault("verify_code", "").equals(codes.get(phone))) {
            return status(400, "验证码错误");
        }
        codes.remove(phone);
        user.password = p.getOrDefault("password", "");
        return status(200, "密码已重置");
    }

    private static Map<String, Object> order(User user, String payId) throws IOException {
        if (user == null) {
            return status(401, "未登录");
        }
        if (payDays(payId) < 0) {
            return status(400, "套餐不存在");
        }
        Order order = new Order();
        order.id = UUID.randomUUID().toString();
        order.phone = user.phone;
        order.payId = payId;
        orders.put(order.id, order);
        Map<String, Object> reply = status(200, "ok");
        reply.put("pay_url", "https://pay.example/pay/?order_id=" + order.id);
        return reply;
    }

    private static Map<String, Object> userReply(User user, String device) {
        Map<String, Object> reply = status(200, "ok");
        reply.put("device_uuid", device);
        reply.put("user_id", user.id);
        reply.put("phone_num", user.phone);
        reply.put("vip_expire_time", user.vipExpire);
        return reply;
    }

    private static Map<String, Object> status(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status_code", code);
        reply.put("message", message);
        return reply;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
