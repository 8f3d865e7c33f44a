// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server: its path under /app/, the parameters from the query, a form
 * or a JSON body (all looked up by name), uploaded files, and the signed-in user from the
 * Authorization header.
 */
public class Request {

    public final StubServer server;
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public JSONObject json = new JSONObject();
    public final String token;
    /** The "msg" of a successful answer; an endpoint may set its own. */
    public String msg = "success";
    /** Sent as "count" beside the data when set. */
    public Integer count;

    Request(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        method = exchange.getRequestMethod();
        String full = exchange.getRequestURI().getRawPath();
        path = full.startsWith("/app/") ? full.substring(5) : full.substring(1);
        StubServer.parseQuery(exchange.getRequestURI().getRawQuery(), params);
        // The app adds "Content-Type: application/json" to every request, beside the body's own type.
        String type = "";
        List<String> types = exchange.getRequestHeaders().get("Content-Type");
        for (String t : types == null ? new ArrayList<String>() : types) {
            if (type.isEmpty() || t.startsWith("multipart/form-data")) {
                type = t;
            }
        }
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(type, body, params, files);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                json = JSON.parseObject(text);
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() != null && !(e.getValue() instanceof JSONObject)
                            && !(e.getValue() instanceof JSONArray)) {
                        params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else if (!text.startsWith("[")) {
                StubServer.parseQuery(text, params);
            }
        }
        List<String> auth = exchange.getRequestHeaders().get("Authorization");
        String found = null;
        if (auth != null) {
            for (String value : auth) {
                if (value != null && !value.isEmpty()) {
                    found = value;
                }
            }
        }
        token = found;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be present and not empty. */
    public String need(String name) throws StubServer.ApiError {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.ApiError(500, name + "不能为空");
        }
        return value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The signed-in user's row, or null. */
    public JSONObject user() {
        if (token == null) {
            return null;
        }
        for (Object row : server.table("users")) {
            if (token.equals(((JSONObject) row).getString("token"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The signed-in user's row; a 401 answer when there is none. */
    public JSONObject needUser() throws StubServer.ApiError {
        JSONObject user = user();
        if (user == null) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return user;
    }
}
