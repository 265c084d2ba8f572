// Stand-in for the app's HTTP backend (the server behind the Retrofit interfaces IConfigNetApi,
// ICommonNetApi, ITimeNetApi, IActorNetApi, IAdNetApi, IUserNetApi, IHomeNetApi, IDramaNetApi and
// IChartsNetInterface). Written from those interfaces and the app's model classes only.
// Plain JDK HttpServer + Gson, state in memory, catalogue from backend/catalogue.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后端替身：统一信封 {"status":0,"msg":"","data":...}，HTTP 状态总是 200。
 */
public final class StubBackend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** 路由处理 */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误：status 放进信封 */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** 非信封的原始应答（图片、视频、页面、上传结果） */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean needToken;
        final int literals;

        Route(String method, String path, Handler handler, boolean needToken) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
            this.needToken = needToken;
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{")) {
                    n++;
                }
            }
            this.literals = n;
        }
    }

    /** 一次请求 */
    static final class Req {
        String method;
        String path;
        String base;
        String token;
        Store.Session session;
        byte[] rawBody;
        JsonObject body = new JsonObject();
        JsonElement bodyElement;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        /** 依次从路径、查询串、JSON 体取参数 */
        String str(String name) {
            if (vars.containsKey(name)) {
                return vars.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String name, int def) {
            String v = str(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String name, double def) {
            String v = str(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 参数里的 userId，没有时取 token 对应的用户 */
        String uid() {
            String u = str("userId");
            if (u != null && !u.isEmpty()) {
                return u;
            }
            return session == null ? null : session.userId;
        }

        JsonArray arr(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Set<String> failNext = new HashSet<>();

    private StubBackend(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8, run -> {
            Thread t = new Thread(run, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        AuthRoutes.register(this);
        CatalogueRoutes.register(this);
        UserRoutes.register(this);
        FileRoutes.register(this);
    }

    public static StubBackend start(int port) {
        try {
            StubBackend b = new StubBackend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend b = start(port);
        System.out.println(b.baseUrl());
    }

    // ---- 测试钩子 ----

    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCodes.get(phone);
        }
    }

    public void markOrderPaid(String orderId) {
        synchronized (store) {
            store.payOrder(orderId);
        }
    }

    /** 下一次请求该路径时按服务器出错（status 500）应答 */
    public void failNext(String path) {
        synchronized (store) {
            failNext.add(path);
        }
    }

    public void expireToken(String token) {
        synchronized (store) {
            Store.Session s = store.sessions.get(token);
            if (s != null) {
                s.expire = System.currentTimeMillis() - 1;
            }
        }
    }

    /** 新建一个待扫描的登录二维码 secret（扫码登录里“另一台设备”的那一半） */
    public String newQrLoginSecret() {
        synchronized (store) {
            String secret = store.randomHex(12);
            store.qrStatus.put(secret, "UNUSED");
            return secret;
        }
    }

    // ---- 路由 ----

    /** 需要校验 token（带 t 时）的接口 */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, true));
    }

    /** 不看 t 的接口（登录、刷新、文件） */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, false));
    }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = ex.getRequestURI().getRawPath();
            if (ex.getRequestURI().getScheme() == null && ex.getRequestURI().getRawAuthority() != null) {
                // "//avatar/1.png" 这类双斜杠路径会被当成 authority
                r.path = "/" + ex.getRequestURI().getRawAuthority() + (r.path == null ? "" : r.path);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            r.base = "http://" + host;
            for (String k : ex.getRequestHeaders().keySet()) {
                r.headers.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
            }
            r.token = r.headers.get("t");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.rawBody = readAll(ex.getRequestBody());
            String ctype = r.headers.getOrDefault("content-type", "");
            if (r.rawBody.length > 0 && !ctype.startsWith("image/") && !ctype.startsWith("video/")
                    && !ctype.startsWith("application/octet-stream") && !ctype.startsWith("multipart/")) {
                try {
                    r.bodyElement = JsonParser.parseString(new String(r.rawBody, StandardCharsets.UTF_8));
                    if (r.bodyElement.isJsonObject()) {
                        r.body = r.bodyElement.getAsJsonObject();
                    }
                } catch (RuntimeException notJson) {
                    parseQuery(new String(r.rawBody, StandardCharsets.UTF_8), r.query);
                }
            }
            log(r);

            Route route = match(r);
            if (route == null) {
                reply(ex, 200, "application/json; charset=utf-8",
                        envelope(400, "no such api: " + r.method + " " + r.path, null, r));
                return;
            }
            Object result;
            synchronized (store) {
                if (failNext.remove(r.path)) {
                    throw new ApiError(500, "server error");
                }
                if (route.needToken && r.token != null && !r.token.isEmpty()) {
                    int bad = store.checkToken(r.token);
                    if (bad != 0) {
                        throw new ApiError(bad, bad == 401 ? "token expired" : "token invalid");
                    }
                }
                if (r.token != null) {
                    r.session = store.sessions.get(r.token);
                }
                result = route.handler.handle(r);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                reply(ex, 200, raw.contentType, raw.bytes);
            } else {
                reply(ex, 200, "application/json; charset=utf-8", envelope(0, "", result, r));
            }
        } catch (ApiError e) {
            reply(ex, 200, "application/json; charset=utf-8", envelope(e.status, e.getMessage(), null, r));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 200, "application/json; charset=utf-8", envelope(500, String.valueOf(e), null, r));
        }
    }

    private Route match(Req r) {
        String[] parts = split(r.path);
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts[i];
                String v = decode(parts[i]);
                if (p.startsWith("{")) {
                    vars.put(p.substring(1, p.length() - 1), v);
                } else if (!p.equals(v)) {
                    ok = false;
                }
            }
            if (ok && (best == null || route.literals > best.literals)) {
                best = route;
                bestVars = vars;
            }
        }
        if (best != null) {
            r.vars.putAll(bestVars);
        }
        return best;
    }

    private byte[] envelope(int status, String msg, Object data, Req r) {
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("msg", msg == null ? "" : msg);
        if (data == null) {
            env.addProperty("data", "");
        } else {
            JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            env.add("data", absolutize(d, r.base));
        }
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static final String[] LOCAL_PREFIXES = {"/img/", "/avatar/", "/video/", "/pages/", "/vod/"};

    /** 目录里的相对地址在应答时补成本服务器的绝对地址 */
    static JsonElement absolutize(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return e == null ? JsonNull.INSTANCE : e;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolutize(en.getValue(), base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(absolutize(x, base));
            }
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString()) {
            String s = p.getAsString();
            for (String pre : LOCAL_PREFIXES) {
                if (s.startsWith(pre)) {
                    return new JsonPrimitive(base + s);
                }
            }
        }
        return p;
    }

    private static void reply(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) {
                into.put(decode(kv), "");
            } else {
                into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void log(Req r) {
        StringBuilder sb = new StringBuilder("[backend] ").append(r.method).append(' ').append(r.path);
        if (!r.query.isEmpty()) {
            sb.append(' ').append(r.query);
        }
        if (r.body.size() > 0) {
            sb.append(' ').append(r.body);
        }
        if (r.token != null) {
            sb.append(" t=").append(r.token);
        }
        System.out.println(sb);
    }
}
