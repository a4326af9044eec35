// Stand-in for the app's server: a small working HTTP backend (JDK httpserver, in-memory state, fastjson).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    public static final String EXPIRED = "登录已过期，请重新登录";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by handlers; answered as {"error": message} with the status. */
    public static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file part of a multipart request. */
    public static class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public String token;
        public JSONObject user;

        public String param(String name) {
            return params.get(name);
        }

        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) throw fail(422, "缺少参数：" + name);
            return value.trim();
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public String var(String name) {
            return vars.get(name);
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean auth;
        Handler handler;
    }

    private static final List<Route> routes = new ArrayList<>();
    private static final Map<String, JSONArray> data = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static HttpServer server;
    private static String seedPath = "stubs/backend/seed.json";

    static {
        // one line per area
        Users.install();
        Partners.install();
        Notices.install();
        Mall.install();
        Wallet.install();
        News.install();
        Reports.install();
        Tasks.install();
    }

    // ---- lifecycle

    public static synchronized void start() {
        start(seedPath);
    }

    /** Loads the seed and starts listening on a free port of 127.0.0.1; a second call only reloads the seed. */
    public static synchronized void start(String seed) {
        seedPath = seed;
        reset();
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", Backend::serve);
        server.start();
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Drops all state and reloads the seed. */
    public static synchronized void reset() {
        JSONObject seed;
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedPath, e);
        }
        data.clear();
        codes.clear();
        uploads.clear();
        for (String key : seed.keySet()) data.put(key, seed.getJSONArray(key));
    }

    /** The last verification code sent to a mobile, as the SMS gateway would deliver it. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    static void keepCode(String mobile, String code) {
        if (code == null) codes.remove(mobile);
        else codes.put(mobile, code);
    }

    // ---- routing

    /** Adds an endpoint that needs a signed-in user (Authorization token). */
    public static void route(String method, String pattern, Handler handler) {
        add(method, pattern, true, handler);
    }

    /** Adds an endpoint open without a token (r.user is still set when a valid token comes). */
    public static void open(String method, String pattern, Handler handler) {
        add(method, pattern, false, handler);
    }

    private static synchronized void add(String method, String pattern, boolean auth, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.auth = auth;
        route.handler = handler;
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+?)");
            route.names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        route.pattern = Pattern.compile(regex.toString());
        routes.add(route);
    }

    private static Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.vars.put(route.names.get(i), m.group(i + 1));
            if (route.auth && r.user == null) throw fail(401, EXPIRED);
            return route.handler.handle(r);
        }
        throw fail(pathKnown ? 405 : 404, "接口不存在");
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (Backend.class) {
                Req r = read(ex);
                if ("GET".equals(r.method) && uploads.containsKey(r.path)) {
                    out = uploads.get(r.path);
                    type = "application/octet-stream";
                } else {
                    Object reply = dispatch(r);
                    // a handler answering bytes serves a file
                    if (reply instanceof byte[]) type = "application/octet-stream";
                    out = reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Failure f) {
            status = f.status;
            out = error(f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream body = ex.getResponseBody();
        body.write(out);
        body.close();
    }

    private static byte[] error(String message) {
        return new JSONObject().fluentPut("error", message).toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- request parsing

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        // the host carries no meaning and a version prefix (/api/v5) is dropped
        r.path = ex.getRequestURI().getPath().replaceFirst("^(/api)?/v\\d+(?=/)", "");
        form(ex.getRequestURI().getRawQuery(), r.params);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        if (contentType.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        if (r.token != null && !r.token.isEmpty()) r.user = find("users", "token", r.token);
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void form(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps bytes one to one, so file data survives the string split
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (filename != null) r.files.put(name, new Part(filename, bytes));
            else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        if (!m.find()) return null;
        return new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // ---- data

    /** The collection of that name (created empty when the seed has none). */
    public static synchronized JSONArray table(String name) {
        JSONArray table = data.get(name);
        if (table == null) data.put(name, table = new JSONArray());
        return table;
    }

    /** The first record whose field equals value (compared as text), or null. */
    public static synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public static synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject record = table(table).getJSONObject(i);
            if (String.valueOf(value).equals(String.valueOf(record.get(field)))) found.add(record);
        }
        return found;
    }

    /** Adds the record with the next free id and returns it. */
    public static synchronized JSONObject insert(String table, JSONObject record) {
        int id = 0;
        for (int i = 0; i < table(table).size(); i++) id = Math.max(id, table(table).getJSONObject(i).getIntValue("id"));
        record.put("id", id + 1);
        table(table).add(record);
        return record;
    }

    /** Keeps an uploaded file and returns the URL this server serves it at. */
    public static synchronized String store(Part part) {
        String path = "/uploads/" + (uploads.size() + 1) + "-" + part.filename.replaceAll("[^\\w.-]", "_");
        uploads.put(path, part.data);
        return url() + path;
    }

    public static RuntimeException fail(int status, String message) {
        return new Failure(status, message);
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** yyyy-MM-dd of today plus the given days. */
    public static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }
}
