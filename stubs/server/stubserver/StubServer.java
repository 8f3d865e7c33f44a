// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (https://www.shop.example/app/), which can't be had here: a small
 * server on the JDK's com.sun.net.httpserver, bound to a free loopback port, data held in memory
 * and seeded from stubs/server/seed.json. Every answer is the envelope {"code", "msg", "data"}
 * that the app's HttpBean reads. The app is pointed at it through the system property
 * draratra.baseUrl, which APP's base URL callback reads.
 */
public class StubServer {

    public static final String BASE_URL_PROPERTY = "draratra.baseUrl";

    private static StubServer shared;

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;
    /** The tables, each a JSON array of rows with an "id"; reset to the seed by {@link #reset()}. */
    public JSONObject db;
    /** Uploaded files by name, served back under GET file/{name}; emptied by {@link #reset()}. */
    public final Map<String, Raw> files = new HashMap<>();

    /** One answer to one request: the returned value becomes "data". */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /**
     * An answer whose fields stand beside "code" and "msg" instead of inside "data", for the
     * callers that read a bean straight from the envelope (JoinCartBean, SaveMapInfoBean, ...);
     * its own "code" wins.
     */
    public static class Bare extends JSONObject {
        public Bare with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** An answer that is a file, not JSON. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An answer with a code other than success. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The server shared by every run and test in this JVM (the app reads its base URL once). */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer();
        }
        // Set on every call: each Robolectric sandbox loads its own copy of this class and server.
        System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
        shared.reset();
        return shared;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        reset();
        Routes.register(this);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    /** Puts the seed data back; "{base}" in the seed becomes this server's base URL. */
    public synchronized void reset() throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        files.clear();
    }

    /**
     * What WeChat's payment notice would do for an order (by id or order number): only a test's
     * own call pays an order here.
     */
    public synchronized void paid(String orderId) {
        for (Object o : table("orders")) {
            JSONObject order = (JSONObject) o;
            if ("1".equals(order.getString("state"))
                    && (orderId.equals(order.getString("id")) || orderId.equals(order.getString("oedersId")))) {
                OrderRoutes.paid(this, order);
            }
        }
    }

    public JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            db.put(name, rows);
        }
        return rows;
    }

    /** Registers an endpoint for a method ("GET", "POST", ...) and a path under /app/. */
    public void on(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    /** Whether the shared server, if started, has answered everything for a fifth of a second. */
    public static synchronized boolean quiet() {
        return shared == null || shared.quietFor(200);
    }

    /** Whether no request has been in hand for this long (runs and tests wait for the answers). */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject(true);
        try {
            Request request = new Request(this, exchange);
            Endpoint endpoint = routes.get(request.method + " " + request.path);
            if (endpoint == null) {
                endpoint = routes.get("* " + request.path);
            }
            int slash = request.path.lastIndexOf('/');
            if (endpoint == null && slash > 0) {
                endpoint = routes.get(request.method + " " + request.path.substring(0, slash) + "/*");
            }
            if (endpoint == null) {
                throw new ApiError(404, "no such endpoint: " + request.method + " " + request.path);
            }
            Object data;
            synchronized (this) {
                data = endpoint.handle(request);
            }
            if (data instanceof Raw) {
                send(exchange, ((Raw) data).type, ((Raw) data).bytes);
                return;
            }
            answer.put("code", 200);
            answer.put("msg", request.msg);
            if (data instanceof Bare) {
                answer.putAll((Bare) data);
            } else {
                answer.put("data", data);
            }
            if (request.count != null) {
                answer.put("count", request.count);
            }
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        send(exchange, "application/json;charset=UTF-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query, Map<String, String> into) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return into;
    }
}
