// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Find tab: short videos, the photo wall and albums (made from the posts' pictures, dated by
 * the post's publish day) and 360° panoramas.
 */
final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "vod/getLabel", r -> s.table("videoLabels"));
        s.on("POST", "vod/list", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
            String label = r.param("videoType");
            List<JSONObject> rows = Db.newest(Db.rows(s, "videos", v -> String.valueOf(v.get("title")).contains(keyword)
                    && (label == null || label.isEmpty() || Db.same(v.get("videoType"), label))), "createTime");
            return new StubServer.Bare().with("page", Db.page(r, videos(s, r, rows)));
        });

        s.on("GET", "find/pic", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject photo : photos(s)) {
                list.add(new JSONObject(true).fluentPut("pic", photo.get("pic")).fluentPut("postId", photo.get("postId")));
            }
            if (r.param("size") == null) {
                r.params.put("size", String.valueOf(Math.max(1, list.size())));
            }
            return Db.page(r, list);
        });
        s.on("GET", "find/pic2", r -> {
            Map<String, JSONObject> albums = new LinkedHashMap<>();
            List<String> seen = new ArrayList<>();
            for (JSONObject photo : photos(s)) {
                String date = photo.getString("date");
                if (seen.contains(date + photo.get("postId"))) {
                    continue;
                }
                seen.add(date + photo.get("postId"));
                JSONObject album = albums.computeIfAbsent(date.substring(0, 7), k -> new JSONObject(true)
                        .fluentPut("year", date.substring(0, 4)).fluentPut("month", date.substring(5, 7)).fluentPut("pic", new JSONArray()));
                album.getJSONArray("pic").add(new JSONObject(true).fluentPut("date", date)
                        .fluentPut("pic", photo.get("pic")).fluentPut("postId", photo.get("postId")));
            }
            return new ArrayList<>(albums.values());
        });
        StubServer.Endpoint day = r -> {
            List<JSONObject> list = day(s, r);
            return list.isEmpty() ? null : list.get(0);
        };
        s.on("GET", "find/selectPicDay", day);
        s.on("GET", "find/selectPicDetail", day);
        s.on("GET", "find/selectPicDayList", r -> {
            String date = r.need("date");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject photo : photos(s)) {
                if (date.equals(photo.getString("date"))) {
                    list.add(picDay(s, photo));
                }
            }
            return list;
        });

        s.on("POST", "vr/virtualreality/search", r -> {
            String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
            List<JSONObject> rows = Db.rows(s, "vr", v -> v.getString("title").contains(keyword));
            int sort = r.intParam("sortName", 0);
            if (sort == 1) {
                rows.sort(Comparator.comparingInt(v -> Db.distance(r, v) < 0 ? Integer.MAX_VALUE : Db.distance(r, v)));
            } else if (sort == 2) {
                Db.newest(rows, "createTime");
            } else {
                rows.sort(Comparator.comparingInt(v -> -v.getIntValue("views")));
            }
            return Db.page(r, rows);
        });
    }

    /** VedioBean rows (with what the player shows: video URL, counts, like/collect/follow state, place, review state). */
    static List<Object> videos(StubServer s, Request r, List<JSONObject> rows) {
        JSONObject viewer = r.user();
        List<Object> list = new ArrayList<>();
        for (JSONObject v : rows) {
            JSONObject user = Db.user(s, v.get("publishUserid"));
            JSONObject bean = new JSONObject(true);
            for (String key : new String[] {"id", "title", "coverUrl", "videoUrl", "publishUserid", "city", "county",
                    "address", "latitude", "longitude", "censorStatus", "createTime"}) {
                bean.put(key, v.get(key));
            }
            bean.put("draratraId", user.getString("draratraId"));
            bean.put("nickName", user.getString("nickname"));
            bean.put("userHeadUrl", user.getString("headUrl"));
            bean.put("praise", String.valueOf(GrassRoutes.praises(s, v.get("id"))));
            bean.put("isPraise", GrassRoutes.praised(s, viewer, v.get("id")) ? 1 : 0);
            bean.put("collection", String.valueOf(Db.count(s, "collections", c -> Db.same(c.get("collectionId"), v.get("id")))));
            bean.put("isCollect", GrassRoutes.collected(s, viewer, v.get("id")) ? "1" : "0");
            bean.put("comment", String.valueOf(Db.count(s, "comments", c -> Db.same(c.get("commentId"), v.get("id")))));
            bean.put("isFocus", Db.focusState(s, viewer, v.get("publishUserid")));
            list.add(bean);
        }
        return list;
    }

    /** Every picture of every post, newest post first: {date, pic, postId}. */
    private static List<JSONObject> photos(StubServer s) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : Db.newest(Db.rows(s, "posts", p -> true), "publishTime")) {
            for (Object pic : GrassRoutes.images(post)) {
                list.add(new JSONObject(true).fluentPut("date", post.getString("publishTime").substring(0, 10))
                        .fluentPut("pic", pic).fluentPut("postId", post.get("id")));
            }
        }
        return list;
    }

    /** The pictures of one post on one day, as PicDayBeans. */
    private static List<JSONObject> day(StubServer s, Request r) throws StubServer.ApiError {
        String date = r.need("date");
        String postId = r.param("postId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject photo : photos(s)) {
            if (date.equals(photo.getString("date")) && (postId == null || Db.same(photo.get("postId"), postId))) {
                list.add(picDay(s, photo));
            }
        }
        return list;
    }

    private static JSONObject picDay(StubServer s, JSONObject photo) {
        JSONObject post = Db.find(s, "posts", photo.get("postId"));
        JSONObject user = Db.user(s, post.get("publishUserid"));
        JSONObject bean = (JSONObject) photo.clone();
        bean.put("headUrl", user.getString("headUrl"));
        bean.put("nickName", user.getString("nickname"));
        bean.put("address", post.getString("address"));
        bean.put("count", GrassRoutes.images(post).size());
        return bean;
    }
}
