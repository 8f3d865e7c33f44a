// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The home page, destinations, counties (my city) and search. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        StubServer.Endpoint top = r -> {
            JSONObject home = s.db.getJSONObject("home");
            JSONObject bean = new JSONObject(true);
            for (String key : new String[] {"bannerList", "menus", "carModuleList", "moduleList"}) {
                bean.put(key, home.get(key));
            }
            List<Object> labels = new ArrayList<>();
            for (String id : GrassRoutes.ids(home.getJSONArray("labelIds"))) {
                labels.add(Db.find(s, "labels", id));
            }
            bean.put("labelList", labels);
            return bean;
        };
        s.on("GET", "api/grass/homepicture/getTop", top);
        s.on("GET", "api/grass/homepicture/getTop2", top);
        s.on("GET", "api/grass/homepicture/getTop3", top);
        s.on("GET", "destination/grassdestination/getDestination", r -> Db.page(r, s.table("destinations")));

        // Counties
        s.on("GET", "api/grass/county/getCounty", r -> {
            List<Object> groups = new ArrayList<>();
            JSONObject me = r.user();
            List<Object> history = new ArrayList<>();
            if (me != null) {
                for (JSONObject h : Db.newest(Db.rows(s, "countyHistory", h -> Db.same(h.get("userId"), me.get("id"))), "time")) {
                    JSONObject county = county(s, h.get("countyId"));
                    if (county != null && !history.contains(county)) {
                        history.add(county);
                    }
                }
            }
            groups.add(new JSONObject(true).fluentPut("countyType", "历史").fluentPut("county", history));
            Map<String, List<Object>> byLetter = new TreeMap<>();
            for (Object c : s.table("counties")) {
                String letter = ((JSONObject) c).getString("acronym").substring(0, 1).toUpperCase();
                byLetter.computeIfAbsent(letter, k -> new ArrayList<>()).add(c);
            }
            for (Map.Entry<String, List<Object>> group : byLetter.entrySet()) {
                groups.add(new JSONObject(true).fluentPut("countyType", group.getKey()).fluentPut("county", group.getValue()));
            }
            return groups;
        });
        s.on("GET", "api/grass/county/search", r -> {
            String name = r.need("countyName").trim().toLowerCase();
            return Db.rows(s, "counties", c -> c.getString("countyName").contains(name)
                    || c.getString("acronym").toLowerCase().startsWith(name));
        });
        s.on("POST", "api/grass/county/locationbyname", r -> {
            String name = r.need("countyName");
            JSONObject county = null;
            for (JSONObject c : Db.rows(s, "counties", c -> c.getString("countyName").equals(name))) {
                county = c;
            }
            if (county == null) {
                throw new StubServer.ApiError(500, "暂未开通该地区");
            }
            JSONObject me = r.user();
            if (me != null) {
                JSONObject h = new JSONObject();
                h.put("userId", me.get("id"));
                h.put("countyId", county.get("countyId"));
                h.put("time", Db.now());
                Db.insert(s, "countyHistory", h);
            }
            return county;
        });

        // Search
        s.on("POST", "user/usersearch/selectSearch", r -> {
            String text = String.valueOf(r.param("content") == null ? "" : r.param("content")).trim();
            int type = r.intParam("searchType", 0);
            JSONObject me = r.user();
            if (me != null && !text.isEmpty()) {
                JSONObject h = new JSONObject();
                h.put("userId", me.get("id"));
                h.put("searchType", type);
                h.put("content", text);
                h.put("time", Db.now());
                Db.insert(s, "searches", h);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String table : type == 0 ? new String[] {"posts", "questions", "goods"} : new String[] {"posts"}) {
                rows.addAll(Db.rows(s, table, p -> String.valueOf(p.get("title")).contains(text)
                        && (type == 0 || Db.same(p.get("postType"), type)) && (p.get("parentId") == null)));
            }
            return Db.page(r, GrassRoutes.news(s, r, Db.newest(rows, "publishTime")));
        });
        s.on("POST", "user/usersearch/searchHistory", r -> {
            JSONObject me = r.needUser();
            int type = r.intParam("searchType", 0);
            return UserRoutes.tags(Db.newest(Db.rows(s, "searches", h -> Db.same(h.get("userId"), me.get("id"))
                    && h.getIntValue("searchType") == type), "time"));
        });
        s.on("POST", "user/usersearch/searchHot", r -> {
            int type = r.intParam("searchType", 0);
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject h : Db.rows(s, "searches", h -> h.getIntValue("searchType") == type)) {
                counts.merge(h.getString("content"), 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort(Comparator.comparing((Map.Entry<String, Integer> e) -> -e.getValue()));
            List<Object> tags = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(10, sorted.size()))) {
                tags.add(new JSONObject().fluentPut("searchContent", e.getKey()));
            }
            return tags;
        });
        s.on("POST", "user/usersearch/cleanHistory", r -> {
            JSONObject me = r.needUser();
            int type = r.intParam("searchType", 0);
            s.table("searches").removeIf(h -> Db.same(((JSONObject) h).get("userId"), me.get("id"))
                    && ((JSONObject) h).getIntValue("searchType") == type);
            return null;
        });
    }

    private static JSONObject county(StubServer s, Object id) {
        for (JSONObject c : Db.rows(s, "counties", c -> Db.same(c.get("countyId"), id))) {
            return c;
        }
        return null;
    }
}
