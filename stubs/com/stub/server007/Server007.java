/*
 * Every request goes through handle, which reads the body as a flat JSON object of strings (an
 * empty body counts as no fields) and picks the answer by path alone, whatever the HTTP method. A
 * missing or empty required field, or a body Gson cannot read, ends in 400 with the exception
 * message, and an unknown path gives 404. Login gives each new channel user_id the next 007 uid,
 * 700001 for the first and 700002 for the second, plus a fresh auth that replaces that uid's
 * earlier one. Only that latest auth passes checkAuth and order, and order answers 401 otherwise.
 */
package com.stub.server007;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the 007 server (outside code): a small HTTP server on 127.0.0.1 that answers the
 * SDK's init, channel init, login, role, order and check-auth requests and serves the plugin file
 * and the update APK. It keeps its own state: channel uid -> 007 uid, the auth last issued to each
 * uid, the reported roles and the orders it created.
 */
public class Server007 {
    public static final String PLUGIN_CLASS = "com.stub.plugin007.Plugin007";

    private static HttpServer server;
    private static String base;
    private static int sdkVersion = 0;
    private static final Gson gson = new Gson();
    private static final Map<String, String> uidByChannelUid = new HashMap<>();
    private static final Map<String, String> authByUid = new HashMap<>();
    public static final Map<String, Map<String, String>> roles = new HashMap<>();

    /**
     * Starts once on 127.0.0.1 at the given port; later calls keep the running server.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Server007::handle);
        server.start();
    }

    /** The server's own version of the SDK; above 100 and the game's app_version it means an update. */
    public static synchronized void setSdkVersion(int version) {
        sdkVersion = version;
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> body = parse(exchange.getRequestBody().readAllBytes());
            switch (path) {
                case "/sdk/init":
                    require(body, "appId", "channelId");
                    Map<String, Object> source = new HashMap<>();
                    source.put("sdk_version", sdkVersion);
                    source.put("apk_url", base + "/download/update.apk");
                    Map<String, Object> init = new HashMap<>();
                    init.put("game_source_info", source);
                    init.put("plugin_url", base + "/download/plugin007.apk");
                    init.put("plugin_class", PLUGIN_CLASS);
                    send(exchange, 200, gson.toJson(init));
                    break;
                case "/channel/init":
                    require(body, "appId", "channelId");
                    Map<String, String> urls = new HashMap<>();
                    urls.put("activation_url", base + "/channel/activation");
                    urls.put("login_url", base + "/channel/login");
                    urls.put("check_auth_url", base + "/channel/checkAuth");
                    urls.put("role_url", base + "/channel/role");
                    urls.put("order_url", base + "/channel/order");
                    urls.put("pay_url", base + "/channel/pay");
                    urls.put("order_query_url", base + "/channel/queryOrder");
                    urls.put("ss", "");
                    urls.put("refer_url", base);
                    send(exchange, 200, gson.toJson(urls));
                    break;
                case "/channel/login":
                    require(body, "user_id", "token");
                    String uid = uidByChannelUid.computeIfAbsent(body.get("user_id"), k -> String.valueOf(700001 + uidByChannelUid.size()));
                    String auth = UUID.randomUUID().toString().replace("-", "");
                    authByUid.put(uid, auth);
                    Map<String, String> login = new HashMap<>();
                    login.put("uid", uid);
                    login.put("auth", auth);
                    send(exchange, 200, gson.toJson(login));
                    break;
                case "/channel/checkAuth":
                    send(exchange, 200, "{\"status\":" + (issued(body) ? 1 : 0) + "}");
                    break;
                case "/channel/role":
                    require(body, "role_id");
                    roles.put(body.get("role_id"), body);
                    send(exchange, 200, "{\"status\":1}");
                    break;
                case "/channel/order":
                    if (!issued(body)) {
                        send(exchange, 401, "auth refused");
                        break;
                    }
                    require(body, "cpOrderId", "money");
                    Map<String, String> order = new HashMap<>();
                    order.put("order_sn", "007" + System.nanoTime());
                    order.put("cp_order_sn", body.get("cpOrderId"));
                    order.put("amount", body.get("money"));
                    order.put("props_name", body.get("productName"));
                    order.put("server_id", body.get("server_id"));
                    order.put("server_name", body.get("server_name"));
                    order.put("role_id", body.get("role_id"));
                    order.put("role_name", body.get("role_name"));
                    send(exchange, 200, gson.toJson(order));
                    break;
                case "/download/plugin007.apk":
                case "/download/update.apk":
                    send(exchange, 200, zip(path));
                    break;
                default:
                    send(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, e.getMessage());
        }
    }

    private static boolean issued(Map<String, String> body) {
        String auth = body.get("auth");
        return auth != null && auth.equals(authByUid.get(body.get("uid")));
    }

    private static void require(Map<String, String> body, String... keys) {
        for (String key : keys) {
            String value = body.get(key);
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException("missing " + key);
            }
        }
    }

    private static Map<String, String> parse(byte[] bytes) {
        Map<String, String> map = bytes.length == 0 ? null
                : gson.fromJson(new String(bytes, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        return map == null ? new HashMap<>() : map;
    }

    /** A small zip file that names what it is, as the downloaded plugin or APK. */
    private static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("name.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
