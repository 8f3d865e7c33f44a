// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

/** Helpers the endpoints share: rows by id, new ids, paging, times, SMS codes, user views. */
final class Db {

    private static final Random RANDOM = new Random();

    private Db() {
    }

    /** The row of a table whose "id" reads as the given id, or null. */
    static JSONObject find(StubServer s, String table, Object id) {
        if (id == null) {
            return null;
        }
        String key = String.valueOf(id);
        for (Object row : s.table(table)) {
            if (key.equals(((JSONObject) row).getString("id"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    static JSONObject need(StubServer s, String table, Object id, String what) throws StubServer.ApiError {
        JSONObject row = find(s, table, id);
        if (row == null) {
            throw new StubServer.ApiError(500, what + "不存在");
        }
        return row;
    }

    /** The rows of a table that pass a test, in table order. */
    static List<JSONObject> rows(StubServer s, String table, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : s.table(table)) {
            if (test.test((JSONObject) row)) {
                list.add((JSONObject) row);
            }
        }
        return list;
    }

    static int count(StubServer s, String table, Predicate<JSONObject> test) {
        return rows(s, table, test).size();
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Ids are unique over all tables (db.seq is the next one), so an id names one row. */
    static int nextId(StubServer s) {
        int id = s.db.getIntValue("seq");
        s.db.put("seq", id + 1);
        return id;
    }

    static JSONObject insert(StubServer s, String table, JSONObject row) {
        row.put("id", nextId(s));
        s.table(table).add(row);
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Newest first by a time field ("yyyy-MM-dd HH:mm:ss" sorts as text), then by id. */
    static List<JSONObject> newest(List<JSONObject> list, String field) {
        list.sort(Comparator.comparing((JSONObject r) -> String.valueOf(r.getString(field)))
                .thenComparingInt(r -> r.getIntValue("id")).reversed());
        return list;
    }

    /** A page of records as HttpPage reads it: records, total, current, size, pages. */
    static JSONObject page(Request r, List<?> all) {
        int current = Math.max(1, r.intParam("current", 1));
        int size = r.intParam("size", 10);
        if (size < 1) {
            size = 10;
        }
        int from = Math.min(all.size(), (current - 1) * size);
        JSONObject page = new JSONObject(true);
        page.put("records", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        page.put("total", all.size());
        page.put("current", current);
        page.put("size", size);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    /** A JSON array sent as a string ("[3,7]") or as an array, as strings. */
    static List<String> list(Request r, String name) {
        Object value = r.json.get(name);
        if (value == null) {
            value = r.param(name);
        }
        List<String> out = new ArrayList<>();
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return out;
        }
        JSONArray array = value instanceof JSONArray ? (JSONArray) value : JSON.parseArray(String.valueOf(value));
        for (Object item : array) {
            out.add(String.valueOf(item));
        }
        return out;
    }

    static double number(Request r, String name) {
        try {
            return Double.parseDouble(r.param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Metres between the request's longitude/latitude and a row's, or -1 when either is unknown. */
    static int distance(Request r, JSONObject row) {
        double lat1 = number(r, "latitude");
        double lng1 = number(r, "longitude");
        Double lat2 = row.getDouble("latitude");
        Double lng2 = row.getDouble("longitude");
        if ((lat1 == 0 && lng1 == 0) || lat2 == null || lng2 == null) {
            return -1;
        }
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** Kilometres, "1.2" (the app adds "km"), or "" when unknown. */
    static String distanceText(Request r, JSONObject row) {
        int m = distance(r, row);
        return m < 0 ? "" : String.format("%.1f", m / 1000.0);
    }

    /** Sends an SMS code: the gateway is a device, so the code is kept per mobile and printed. */
    static String sendCode(StubServer s, String mobile) throws StubServer.ApiError {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError(500, "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        JSONObject codes = s.db.getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            s.db.put("smsCodes", codes);
        }
        codes.put(mobile, code);
        System.out.println("[stub sms] " + mobile + " code " + code);
        return code;
    }

    /** Checks and uses up the code last sent to a mobile. */
    static void checkCode(StubServer s, String mobile, String code) throws StubServer.ApiError {
        JSONObject codes = s.db.getJSONObject("smsCodes");
        if (codes == null || code == null || !code.equals(codes.getString(mobile))) {
            throw new StubServer.ApiError(500, "验证码错误");
        }
        codes.remove(mobile);
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static JSONObject user(StubServer s, Object id) {
        return find(s, "users", id);
    }

    static JSONObject userByField(StubServer s, String field, Object value) {
        for (JSONObject u : rows(s, "users", u -> same(u.get(field), value))) {
            return u;
        }
        return null;
    }

    static boolean follows(StubServer s, Object follower, Object user) {
        return follower != null && count(s, "follows",
                f -> same(f.get("followerId"), follower) && same(f.get("userId"), user)) > 0;
    }

    /** Follow state as the app reads it: "0" none, "1" following, "2" self, "3" mutual. */
    static String focusState(StubServer s, JSONObject viewer, Object user) {
        if (viewer == null) {
            return "0";
        }
        Object me = viewer.get("id");
        if (same(me, user)) {
            return "2";
        }
        if (!follows(s, me, user)) {
            return "0";
        }
        return follows(s, user, me) ? "3" : "1";
    }

    static int fansCount(StubServer s, Object user) {
        return count(s, "follows", f -> same(f.get("userId"), user));
    }

    static int followCount(StubServer s, Object user) {
        return count(s, "follows", f -> same(f.get("followerId"), user));
    }

    /** An image served by this server (see Routes). */
    static String image(StubServer s, String name) {
        return s.baseUrl() + "img/" + name + ".png";
    }
}
