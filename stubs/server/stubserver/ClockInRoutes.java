// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Clock-ins on the map and in the home clock-in tab: a clock-in is a default one or
 * belongs to an activity (activityId); likes are stored with the other likes.
 */
final class ClockInRoutes {

    private ClockInRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "grassMapRegister/info", r -> bean(s, r, Db.need(s, "clockIns", r.need("id"), "打卡")));
        s.on("POST", "grassMapRegister/list", r -> r.intParam("type", 2) == 1 ? beans(s, r, select(s, r, false))
                : Db.page(r, beans(s, r, select(s, r, false))));
        s.on("POST", "grassMapRegister/activityList", r -> Db.page(r, beans(s, r, select(s, r, true))));
        s.on("POST", "grassMapRegister/listModel", r -> Db.page(r, beans(s, r, select(s, r, r.intParam("type", 1) != 1))));
        s.on("POST", "grassMapRegister/mapModel", r -> beans(s, r, select(s, r, r.intParam("type", 1) != 1)));
        StubServer.Endpoint save = r -> {
            JSONObject me = r.needUser();
            JSONObject c = new JSONObject(true);
            c.put("userId", me.get("id"));
            String activity = r.param("activityId");
            boolean inActivity = activity != null && !activity.isEmpty() && !"-1".equals(activity);
            if (inActivity) {
                Db.need(s, "clockInActivities", activity, "活动");
                c.put("activityId", Integer.valueOf(activity));
            }
            if (r.path.endsWith("save2")) {
                c.put("title", r.need("title"));
            }
            c.put("content", r.need("content"));
            c.put("place", r.param("place"));
            c.put("latitude", Double.valueOf(r.need("latitude")));
            c.put("longitude", Double.valueOf(r.need("longitude")));
            c.put("shotTime", r.param("shotTime"));
            c.put("createTime", Db.now());
            JSONArray images = new JSONArray();
            for (String key : new String[] {"imgSrc", "imgSrc2", "imgSrc3"}) {
                if (r.param(key) != null && !r.param(key).isEmpty()) {
                    images.add(r.param(key));
                }
            }
            c.put("imgList", images);
            c.put("isShare", inActivity ? 1 : r.intParam("isShare", 0));
            List<String> labels = Db.list(r, "labels");
            if (inActivity && r.path.endsWith("save2") && (labels.isEmpty() || labels.size() > 2)) {
                throw new StubServer.ApiError(500, labels.isEmpty() ? "您还未选择话题" : "最多选择两个");
            }
            c.put("labels", new JSONArray(new ArrayList<Object>(labels)));
            Db.insert(s, "clockIns", c);
            r.msg = "打卡成功";
            return new StubServer.Bare().with("entity", bean(s, r, c));
        };
        s.on("POST", "grassMapRegister/save", save);
        s.on("POST", "grassMapRegister/save2", save);
        s.on("POST", "grassMapRegister/delete", r -> {
            JSONObject me = r.needUser();
            JSONObject c = Db.need(s, "clockIns", r.need("id"), "打卡");
            if (!Db.same(c.get("userId"), me.get("id"))) {
                throw new StubServer.ApiError(500, "只能删除自己的打卡");
            }
            s.table("clockIns").remove(c);
            r.msg = "删除成功";
            return new JSONObject();
        });
        s.on("POST", "grassMapRegister/getActivity", r -> {
            for (JSONObject a : Db.rows(s, "clockInActivities", a -> a.getIntValue("current") == 1)) {
                return new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.getString("title"));
            }
            return null;
        });
        s.on("POST", "grassMapRegister/toPraise", r -> {
            JSONObject me = r.needUser();
            String id = r.need("id");
            Db.need(s, "clockIns", id, "打卡");
            r.msg = GrassRoutes.togglePraise(s, me, id, 7) ? "点赞成功" : "取消点赞成功";
            r.count = GrassRoutes.praises(s, id);
            return null;
        });
        s.on("GET", "grassMapRegister/getMapLabel", r -> s.table("clockInLabels"));
    }

    /** The clock-ins a list or map asks for: default or of an activity, mine or all shared, by keyword. */
    private static List<JSONObject> select(StubServer s, Request r, boolean activity) throws StubServer.ApiError {
        String activityId = r.param("activityId");
        JSONObject me = r.intParam("isOneself", 0) == 1 ? r.needUser() : r.user();
        boolean mine = r.intParam("isOneself", 0) == 1;
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        return Db.newest(Db.rows(s, "clockIns", c -> (activity ? Db.same(c.get("activityId"), activityId) : c.get("activityId") == null)
                && (mine ? Db.same(c.get("userId"), me.get("id"))
                : c.getIntValue("isShare") == 1 || (me != null && Db.same(c.get("userId"), me.get("id"))))
                && (String.valueOf(c.get("title")) + c.get("content") + c.get("place")).contains(keyword)), "createTime");
    }

    private static List<Object> beans(StubServer s, Request r, List<JSONObject> rows) {
        List<Object> list = new ArrayList<>();
        for (JSONObject c : rows) {
            list.add(bean(s, r, c));
        }
        return list;
    }

    /** MapClockInBean. */
    static JSONObject bean(StubServer s, Request r, JSONObject c) {
        JSONObject user = Db.user(s, c.get("userId"));
        JSONObject activity = Db.find(s, "clockInActivities", c.get("activityId"));
        JSONObject icons = activity != null ? activity : s.db.getJSONObject("clockInIcon");
        JSONObject bean = new JSONObject(true);
        bean.put("id", c.get("id"));
        bean.put("userId", c.get("userId"));
        bean.put("draratraId", user.getString("draratraId"));
        bean.put("nickName", user.getString("nickname"));
        bean.put("headUrl", user.getString("headUrl"));
        for (String key : new String[] {"title", "content", "place", "latitude", "longitude", "createTime", "shotTime", "isShare"}) {
            bean.put(key, c.get(key));
        }
        JSONArray images = c.getJSONArray("imgList");
        bean.put("imgSrc", images == null || images.isEmpty() ? null : images.get(0));
        bean.put("imgList", images);
        List<Object> labels = new ArrayList<>();
        for (String id : GrassRoutes.ids(c.getJSONArray("labels"))) {
            JSONObject label = Db.find(s, "clockInLabels", id);
            if (label != null) {
                labels.add(label.getString("title"));
            }
        }
        bean.put("labelList", labels);
        bean.put("iconUrl", icons.getString("iconUrl"));
        bean.put("clickIcon", icons.getString("clickIcon"));
        bean.put("type", c.get("activityId") == null ? 1 : 2);
        bean.put("distance", Math.max(0, Db.distance(r, c)));
        bean.put("likeCount", GrassRoutes.praises(s, c.get("id")));
        bean.put("isLike", GrassRoutes.praised(s, r.user(), c.get("id")) ? 1 : 0);
        return bean;
    }

    /** A clock-in as a home feed card (NewsBean). */
    static JSONObject news(StubServer s, Request r, JSONObject c) {
        JSONObject bean = bean(s, r, c);
        JSONObject dto = new JSONObject(true);
        dto.put("id", c.get("id"));
        dto.put("title", bean.getString("title"));
        dto.put("topPicture", bean.getString("imgSrc"));
        dto.put("praise", String.valueOf(bean.get("likeCount")));
        dto.put("isPraise", String.valueOf(bean.get("isLike")));
        dto.put("publishTime", bean.getString("createTime"));
        dto.put("publishUserid", c.get("userId"));
        dto.put("publishHeadUrl", bean.getString("headUrl"));
        dto.put("publishNickname", bean.getString("nickName"));
        dto.put("address", bean.getString("place"));
        dto.put("resume", bean.getString("content"));
        dto.put("labels", new JSONArray());
        JSONObject news = new JSONObject(true);
        news.put("postAndQuestionid", c.get("id"));
        news.put("showType", "1");
        news.put("postAndQuestionDto", dto);
        return news;
    }
}
