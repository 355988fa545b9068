/*
 * Answers every request to a loopback server on a free port from one in-memory JSON document,
 * which the handlers change as orders move. handle records each path and raw query, reads query
 * and url-encoded body fields, and dispatches by path; any other path gets the bundled image if it
 * matches a user's headPic, else 404. Replies carry code "0", a message and optional data, or code
 * "1" with a message, while a JSONException becomes a plain-text 500. Orders go from up to 104 to
 * 105 on accept, 105 to 107 on leaving and 107 to 108 on completion, and a retreat from up to 105
 * sets 100 and clears worker_id. handle is synchronized, so these changes and uploadCount are
 * updated by one request at a time.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers both apps name: one small HTTP server on 127.0.0.1 that answers their
 * requests whatever host the URL names. The apps reach it through the JVM settings
 * http.proxyHost/http.proxyPort ({@link #useAsProxy()}). Its data live in memory, seeded from
 * seed.json beside this class; every answer is computed from the request and that data.
 */
public class Backend {
    static final int FINISHED = 108;

    /** The seed data as they now stand: version, users, statusNames, orders, cases. */
    public final JSONObject data;
    /** The paths asked for, with their queries, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private final File uploads;
    private int uploadCount;

    public Backend() throws IOException, JSONException {
        data = new JSONObject(new String(read(Backend.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
        uploads = Files.createTempDirectory("uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sends the JVM's plain HTTP requests, for any host but localhost, to this server. */
    public Backend useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        requests.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean isForm = type != null && type.startsWith("application/x-www-form-urlencoded");
        Map<String, String> post = form(isForm ? new String(body, StandardCharsets.UTF_8) : null);
        JSONObject answer;
        try {
            switch (path) {
                case "/api/version/getVersion":
                    answer = ok(null, data.getJSONObject("version"));
                    break;
                case "/api/file/upload":
                    answer = upload(type, body);
                    break;
                case "/api/user/login":
                    answer = login(post.get("username"), post.get("password"));
                    break;
                case "/api/orders/list":
                    answer = list(query);
                    break;
                case "/api/orders/getOrder":
                    JSONObject order = order(post.get("id"));
                    answer = order == null ? fail("订单不存在") : ok(null, new JSONObject().put("result", order));
                    break;
                case "/api/orders/acceptOrder":
                    answer = move(post.get("id"), 0, 104, 105, "接单成功");
                    break;
                case "/api/orders/outWork":
                    answer = move(post.get("id"), 105, 105, 107, "已出发");
                    break;
                case "/api/orders/retreatOrder":
                    answer = move(post.get("id"), 0, 105, 100, "退单成功");
                    break;
                case "/api/orders/complete":
                    answer = move(post.get("id"), 107, 107, FINISHED, "订单已完成");
                    break;
                case "/api/case/save":
                    answer = saveCase(post.get("id"), post.get("content"));
                    break;
                default:
                    serveHeadPic(ex, path);
                    return;
            }
        } catch (JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject login(String name, String password) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("loginName").equals(name) && user.getString("password").equals(password)) {
                JSONObject result = new JSONObject(user.toString());
                result.remove("password");
                return ok("登录成功", new JSONObject().put("result", result));
            }
        }
        return fail("用户名或密码错误");
    }

    /** No status: all orders; 1: the worker's open orders; 3: the worker's finished ones. */
    private JSONObject list(Map<String, String> q) throws JSONException {
        String status = q.get("status");
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        JSONArray orders = data.getJSONArray("orders");
        JSONArray rows = new JSONArray();
        int matched = 0;
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            boolean mine = order.getString("worker_id").equals(q.get("worker_id"));
            boolean finished = order.getInt("status") >= FINISHED;
            if (status == null || mine && ("1".equals(status) && !finished || "3".equals(status) && finished)) {
                if (matched >= offset && rows.length() < size) {
                    rows.put(order);
                }
                matched++;
            }
        }
        return ok(null, new JSONObject().put("result", new JSONObject().put("total", matched).put("rows", rows)));
    }

    /** The order with this id, as it now stands, or null. */
    public JSONObject order(String id) throws JSONException {
        JSONArray orders = data.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    /** Moves an order whose status lies in [from, to] to the status next; 100 gives it back. */
    private JSONObject move(String id, int from, int to, int next, String message) throws JSONException {
        JSONObject order = order(id);
        if (order == null) {
            return fail("订单不存在");
        }
        int status = order.getInt("status");
        if (status < from || status > to) {
            return fail("订单当前状态为" + order.getString("statusName") + "，不能进行此操作");
        }
        order.put("status", String.valueOf(next));
        order.put("statusName", data.getJSONObject("statusNames").getString(String.valueOf(next)));
        if (next == 100) {
            order.put("worker_id", "");
        }
        return ok(message, null);
    }

    private JSONObject saveCase(String id, String content) throws JSONException {
        if (order(id) == null || content == null || content.isEmpty()) {
            return fail("订单或案例内容为空");
        }
        data.getJSONArray("cases").put(new JSONObject().put("orderId", id).put("content", content));
        return ok("保存成功", null);
    }

    /** Stores the multipart parts file0…file6; data is their stored paths, comma-separated. */
    private JSONObject upload(String contentType, byte[] body) throws IOException, JSONException {
        if (contentType == null || !contentType.contains("boundary=")) {
            return fail("不是文件上传");
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<String, String>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
        }
        File folder = new File(uploads, String.valueOf(++uploadCount));
        folder.mkdirs();
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            String content = parts.get("file" + i);
            if (content == null) {
                return fail("缺少图片file" + i);
            }
            try (OutputStream out = new FileOutputStream(new File(folder, "file" + i + ".jpg"))) {
                out.write(content.getBytes(StandardCharsets.ISO_8859_1));
            }
            paths.append(i == 0 ? "" : ",").append("/upload/").append(uploadCount).append("/file").append(i).append(".jpg");
        }
        return ok("上传成功", paths.toString());
    }

    private void serveHeadPic(HttpExchange ex, String path) throws IOException {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (path.equals("/" + users.optJSONObject(i).optString("headPic"))) {
                send(ex, 200, "image/png", read(Backend.class.getResourceAsStream("head.png")));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject ok(String message, Object payload) throws JSONException {
        JSONObject answer = new JSONObject().put("code", "0").put("message", message == null ? "成功" : message);
        return payload == null ? answer : answer.put("data", payload);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("code", "1").put("message", message);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<String, String>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
