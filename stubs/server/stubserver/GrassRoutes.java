// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Posts (travel notes), Q&A, comments, likes, collections and publishing.
 * Ids are unique over all tables, so a comment, like or collection
 * names its target by id alone.
 */
final class GrassRoutes {

    /** Tables whose rows are content with an author (publishUserid). */
    static final String[] CONTENT = {"posts", "questions", "goods", "videos"};

    private GrassRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "grass/grassLabel/getSorts", r -> Db.rows(s, "labels", l -> l.getIntValue("type") == 1));

        StubServer.Endpoint labelled = r -> {
            String label = r.need("labelId");
            if (r.intParam("type", 1) == 2) {
                List<Object> list = new ArrayList<>();
                for (JSONObject c : Db.newest(Db.rows(s, "clockIns", c -> Db.same(c.get("activityId"), label)
                        && c.getIntValue("isShare") == 1), "createTime")) {
                    list.add(ClockInRoutes.news(s, r, c));
                }
                return Db.page(r, list);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String table : new String[] {"posts", "questions", "goods"}) {
                rows.addAll(Db.rows(s, table, p -> labels(p).contains(label)));
            }
            return Db.page(r, news(s, r, Db.newest(rows, "publishTime")));
        };
        s.on("GET", "progect/grass/grasspost/recommend_post_page2", labelled);
        s.on("GET", "progect/grass/grasspost/recommend_post_page", labelled);

        s.on("GET", "progect/grass/grasspost/selectPostPage", r -> {
            String type = r.need("postType");
            List<JSONObject> rows = Db.rows(s, "posts", p -> Db.same(p.get("postType"), type));
            sort(r, rows, r.intParam("sortName", 0));
            return Db.page(r, news(s, r, rows));
        });
        s.on("GET", "progect/grass/grasspost/selectSpecialDto", r -> {
            String type = r.need("postType");
            JSONObject bean = new JSONObject(true);
            for (Object menu : s.db.getJSONObject("home").getJSONArray("menus")) {
                if (Db.same(((JSONObject) menu).get("type"), type)) {
                    bean.put("specialName", ((JSONObject) menu).getString("title"));
                }
            }
            List<Object> list = new ArrayList<>();
            for (JSONObject p : Db.rows(s, "posts", p -> Db.same(p.get("postType"), type) && "1".equals(p.getString("isRecommend")))) {
                list.add(news(s, r, p).get("postAndQuestionDto"));
            }
            bean.put("list", list);
            return bean;
        });
        s.on("GET", "progect/grass/grasspost/postDetail", r -> {
            String id = r.need("postId");
            JSONObject goods = Db.find(s, "goods", id);
            if (goods != null) {
                return ShopRoutes.detail(s, r, goods);
            }
            JSONObject post = Db.need(s, "posts", id, "帖子");
            post.put("views", post.getIntValue("views") + 1);
            JSONObject news = news(s, r, post);
            JSONObject dto = news.getJSONObject("postAndQuestionDto");
            JSONObject author = Db.user(s, post.get("publishUserid"));
            dto.put("publishUserDraratraId", author == null ? null : author.getString("draratraId"));
            // The detail bean reads isFocus and pictures as text; pictures is not shown there.
            dto.put("isFocus", String.valueOf(dto.get("isFocus")));
            dto.remove("pictures");
            dto.put("banner", post.getJSONArray("banner"));
            dto.put("postTexts", paragraphs(post));
            dto.put("latitude", post.getString("latitude"));
            dto.put("longitude", post.getString("longitude"));
            dto.put("isMonitor", post.getIntValue("isMonitor"));
            dto.put("isOriginal", post.getIntValue("isOriginal"));
            dto.put("goodsList", postGoods(s, post));
            dto.put("hotComment", null);
            JSONObject viewer = r.user();
            dto.put("mobile", viewer == null ? null : viewer.getString("mobile"));
            return news;
        });
        s.on("GET", "progect/grass/grasspost/detailRecommend", r -> {
            JSONObject post = Db.need(s, "posts", r.need("postId"), "帖子");
            List<String> mine = labels(post);
            List<JSONObject> rows = Db.rows(s, "posts", p -> !p.equals(post) && p.getJSONArray("labels") != null
                    && p.getJSONArray("labels").stream().anyMatch(l -> mine.contains(String.valueOf(l))));
            return news(s, r, Db.newest(rows, "publishTime")).subList(0, Math.min(6, rows.size()));
        });
        s.on("GET", "progect/grass/grasspost/goodsList", r -> postGoods(s, Db.need(s, "posts", r.need("id"), "帖子")));
        s.on("GET", "air/getData", r -> {
            JSONObject air = s.db.getJSONObject("air").getJSONObject(String.valueOf(r.param("scenicName")));
            if (air == null) {
                r.msg = "暂无监测数据";
                return null;
            }
            StubServer.Bare bean = new StubServer.Bare().with("code", 0);
            for (String key : air.keySet()) {
                bean.put(key, new JSONObject().fluentPut("data", air.getString(key)));
            }
            return bean;
        });

        // Likes and collections toggle
        s.on("POST", "api/grass/grasspraise/praise", r -> {
            JSONObject me = r.needUser();
            String id = r.need("praiseId");
            target(s, id);
            r.msg = togglePraise(s, me, id, r.intParam("praiseType", 1)) ? "点赞成功" : "取消点赞成功";
            return null;
        });
        s.on("POST", "api/user/usercollection/collection", r -> {
            JSONObject me = r.needUser();
            String id = r.need("collectionId");
            target(s, id);
            if (s.table("collections").removeIf(c -> Db.same(((JSONObject) c).get("userId"), me.get("id"))
                    && Db.same(((JSONObject) c).get("collectionId"), id))) {
                r.msg = "取消收藏成功";
            } else {
                JSONObject c = new JSONObject();
                c.put("userId", me.get("id"));
                c.put("collectionId", id);
                c.put("collectionType", r.intParam("collectionType", 1));
                c.put("time", Db.now());
                Db.insert(s, "collections", c);
                r.msg = "收藏成功";
            }
            return null;
        });
        s.on("POST", "api/user/usercollection/selectCollection", r -> {
            JSONObject me = r.needUser();
            JSONObject bean = new JSONObject(true);
            bean.put("postPage", Db.page(r, news(s, r, collected(s, me, "posts"))));
            bean.put("questionPage", Db.page(r, news(s, r, collected(s, me, "questions"))));
            bean.put("videoPage", Db.page(r, VideoRoutes.videos(s, r, collected(s, me, "videos"))));
            return bean;
        });

        // Q&A
        s.on("GET", "api/grass/question/list", r -> {
            List<JSONObject> rows = Db.newest(Db.rows(s, "questions", q -> true), "publishTime");
            int type = r.intParam("questionType", 0);
            if (type == 0) {
                sort(r, rows, 0);
            } else if (type == 2) {
                rows.sort(Comparator.comparingInt((JSONObject q) -> answers(s, q.get("id")).size()).reversed());
            }
            return Db.page(r, news(s, r, rows));
        });
        s.on("GET", "api/grass/question/questionDetail", r -> {
            JSONObject q = Db.need(s, "questions", r.need("questionId"), "问答");
            q.put("views", q.getIntValue("views") + 1);
            JSONObject news = news(s, r, q);
            List<JSONObject> answers = answers(s, q.get("id"));
            answers.sort(Comparator.comparingInt((JSONObject c) -> praises(s, c.get("id"))).reversed());
            List<Object> hot = new ArrayList<>();
            for (JSONObject c : answers.subList(0, Math.min(3, answers.size()))) {
                hot.add(comment(s, r.user(), c));
            }
            news.getJSONObject("postAndQuestionDto").put("hotComment", hot);
            return news;
        });
        s.on("GET", "api/grass/question/questionRecommend", r -> {
            JSONObject q = Db.need(s, "questions", r.need("id"), "问答");
            List<JSONObject> rows = Db.newest(Db.rows(s, "questions", o -> !o.equals(q)), "publishTime");
            return news(s, r, rows.subList(0, Math.min(5, rows.size())));
        });
        s.on("GET", "api/grass/question/specialList", r -> Db.page(r, news(s, r, Db.newest(Db.rows(s, "posts",
                p -> "1".equals(p.getString("isRecommend")) && p.getString("topPicture") != null), "publishTime"))).get("records"));

        // Comments
        s.on("GET", "api/grass/grasscomment/commentList", r -> {
            String id = r.need("commentId");
            // A content's top comments, or a comment's thread (the rows its 查看N条评论 counts).
            List<JSONObject> rows = Db.newest(Db.rows(s, "comments", c -> Db.same(c.get("commentId"), id)
                    && c.get("commentPid") == null || Db.same(c.get("rootId"), id)), "commentTime");
            if ("1".equals(r.param("sortName"))) {
                rows.sort(Comparator.comparingInt((JSONObject c) -> praises(s, c.get("id"))).reversed());
            }
            List<Object> list = new ArrayList<>();
            for (JSONObject c : rows) {
                list.add(comment(s, r.user(), c));
            }
            return Db.page(r, list);
        });
        s.on("GET", "api/grass/grasscomment/pcommentList", r -> {
            JSONObject c = Db.need(s, "comments", r.need("commentId"), "评论");
            JSONObject me = r.user();
            if (me != null) {
                for (JSONObject reply : replies(s, c.get("id"))) {
                    if (Db.same(MessageRoutes.recipient(s, reply), me.get("id"))) {
                        reply.put("read", true);
                    }
                }
            }
            return comment(s, me, c);
        });
        s.on("POST", "api/grass/grasscomment/comment", r -> {
            JSONObject me = r.needUser();
            String parent = r.param("commentPid");
            String target = r.param("commentId");
            if ((target == null || target.isEmpty()) && parent != null) {
                target = Db.need(s, "comments", parent, "评论").getString("commentId");
            }
            // A comment sent on a comment's own page joins that comment's thread.
            JSONObject onComment = Db.find(s, "comments", target);
            if (onComment != null) {
                parent = parent != null ? parent : target;
                target = onComment.getString("commentId");
            }
            addComment(s, me, target, r.intParam("commentType", 1), parent, r.param("commentPuserid"),
                    r.params.getOrDefault("commentContent", ""));
            r.msg = "发表成功";
            return null;
        });
        s.on("POST", "api/grass/comment/replyComment", r -> {
            JSONObject me = r.needUser();
            JSONObject parent = Db.need(s, "comments", r.need("commentPid"), "评论");
            addComment(s, me, parent.getString("commentId"), parent.getIntValue("commentType"), parent.getString("id"),
                    parent.getString("userId"), r.need("commentContent"));
            r.msg = "回复成功";
            return new JSONObject();
        });

        // Publishing and deleting
        StubServer.Endpoint publish = r -> {
            JSONObject me = r.needUser();
            String title = r.need("postTitle");
            if (title.length() > 30) {
                throw new StubServer.ApiError(500, "标题不能为空且不能大于30字符");
            }
            JSONObject post = new JSONObject(true);
            post.put("title", title);
            post.put("topPicture", r.need("topUrl"));
            post.put("publishUserid", me.get("id"));
            post.put("publishTime", Db.now());
            post.put("labels", new JSONArray(new ArrayList<Object>(Db.list(r, "labels"))));
            post.put("address", r.param("address"));
            post.put("latitude", r.param("latitude"));
            post.put("longitude", r.param("longitude"));
            post.put("carId", r.param("carId"));
            post.put("postCheck", 0);
            JSONArray texts = new JSONArray();
            JSONArray banner = new JSONArray();
            JSONArray items = r.json.getJSONArray("postText");
            for (Object o : items == null ? new JSONArray() : items) {
                JSONObject item = (JSONObject) o;
                // 1 text, 2 heading, 3 image, as the editors send and the detail screens show.
                String type = item.getString("paragraphType");
                texts.add(new JSONObject(true).fluentPut("paragraph", item.getString("paragraph")).fluentPut("paragraphType", type));
                if ("3".equals(type)) {
                    banner.add(item.getString("paragraph"));
                } else if ("1".equals(type) && !post.containsKey("resume")) {
                    String text = item.getString("paragraph");
                    post.put("resume", text.length() > 60 ? text.substring(0, 60) : text);
                }
            }
            if (banner.isEmpty()) {
                throw new StubServer.ApiError(500, "至少上传一张正文图片");
            }
            post.put("postTexts", texts);
            post.put("banner", banner);
            Db.insert(s, "posts", post);
            r.msg = "发布成功";
            return null;
        };
        s.on("POST", "progect/grass/grasspost/publish", publish);
        s.on("POST", "api/car/publish", publish);
        s.on("POST", "api/grass/question/publish", r -> {
            JSONObject me = r.needUser();
            JSONObject q = new JSONObject(true);
            q.put("title", r.need("questionTitle"));
            q.put("publishUserid", me.get("id"));
            q.put("publishTime", Db.now());
            q.put("labels", new JSONArray(new ArrayList<Object>(Db.list(r, "labels"))));
            q.put("address", r.param("address"));
            q.put("latitude", r.param("latitude"));
            q.put("longitude", r.param("longitude"));
            Db.insert(s, "questions", q);
            r.msg = "发布成功";
            return q.getString("id");
        });
        s.on("POST", "progect/grass/grasspost/delete", r -> {
            JSONObject me = r.needUser();
            String id = r.need("id");
            // type 1 a post, 2 a Q&A, 3 a video (as collections number them)
            String[] tables = {"posts", "questions", "videos"};
            int type = r.intParam("type", 0);
            for (int t = 0; t < tables.length; t++) {
                String table = tables[t];
                JSONObject row = type == t + 1 ? Db.find(s, table, id) : null;
                if (row != null) {
                    if (!Db.same(row.get("publishUserid"), me.get("id"))) {
                        throw new StubServer.ApiError(500, "只能删除自己发布的内容");
                    }
                    s.table(table).remove(row);
                    r.msg = "删除成功";
                    return null;
                }
            }
            throw new StubServer.ApiError(500, "内容不存在");
        });
    }

    static List<String> labels(JSONObject row) {
        List<String> out = new ArrayList<>();
        JSONArray labels = row.getJSONArray("labels");
        if (labels != null) {
            for (Object l : labels) {
                out.add(String.valueOf(l));
            }
        }
        return out;
    }

    /** The content row (post, question, goods, video, comment, clock-in) with this id, or an error. */
    static JSONObject target(StubServer s, String id) throws StubServer.ApiError {
        for (String table : new String[] {"posts", "questions", "goods", "videos", "comments", "clockIns"}) {
            JSONObject row = Db.find(s, table, id);
            if (row != null) {
                return row;
            }
        }
        throw new StubServer.ApiError(500, "内容不存在");
    }

    /** The author of a content row (comments and clock-ins have userId, the rest publishUserid). */
    static Object owner(JSONObject row) {
        return row.containsKey("publishUserid") ? row.get("publishUserid") : row.get("userId");
    }

    static boolean togglePraise(StubServer s, JSONObject me, String id, int type) {
        // Only a praise of the same type is taken back.
        if (s.table("praises").removeIf(p -> Db.same(((JSONObject) p).get("userId"), me.get("id"))
                && Db.same(((JSONObject) p).get("praiseId"), id) && Db.same(((JSONObject) p).get("praiseType"), type))) {
            return false;
        }
        JSONObject p = new JSONObject();
        p.put("userId", me.get("id"));
        p.put("praiseId", id);
        p.put("praiseType", type);
        p.put("praiseTime", Db.now());
        p.put("read", false);
        Db.insert(s, "praises", p);
        return true;
    }

    static int praises(StubServer s, Object id) {
        return Db.count(s, "praises", p -> Db.same(p.get("praiseId"), id));
    }

    static boolean praised(StubServer s, JSONObject viewer, Object id) {
        return viewer != null && Db.count(s, "praises", p -> Db.same(p.get("praiseId"), id)
                && Db.same(p.get("userId"), viewer.get("id"))) > 0;
    }

    static boolean collected(StubServer s, JSONObject viewer, Object id) {
        return viewer != null && Db.count(s, "collections", c -> Db.same(c.get("collectionId"), id)
                && Db.same(c.get("userId"), viewer.get("id"))) > 0;
    }

    /** A user's collected rows of one table, newest collection first. */
    static List<JSONObject> collected(StubServer s, JSONObject me, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Db.newest(Db.rows(s, "collections", c -> Db.same(c.get("userId"), me.get("id"))), "time")) {
            JSONObject row = Db.find(s, table, c.get("collectionId"));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    static List<JSONObject> answers(StubServer s, Object id) {
        return Db.rows(s, "comments", c -> Db.same(c.get("commentId"), id) && c.get("commentPid") == null);
    }

    static List<JSONObject> replies(StubServer s, Object rootId) {
        List<JSONObject> list = Db.rows(s, "comments", c -> Db.same(c.get("rootId"), rootId));
        list.sort(Comparator.comparing(c -> c.getString("commentTime")));
        return list;
    }

    static JSONObject addComment(StubServer s, JSONObject me, String target, int type, String parentId, String puserId,
                                 String content) throws StubServer.ApiError {
        target(s, target);
        if (content.trim().isEmpty()) {
            throw new StubServer.ApiError(500, "评论内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("commentType", type);
        c.put("commentId", target);
        if (parentId != null && !parentId.isEmpty()) {
            JSONObject parent = Db.need(s, "comments", parentId, "评论");
            c.put("commentPid", parent.get("id"));
            c.put("rootId", parent.get("rootId") != null ? parent.get("rootId") : parent.get("id"));
            c.put("commentPuserid", puserId != null && !puserId.isEmpty() ? puserId : parent.get("userId"));
        }
        c.put("userId", me.get("id"));
        c.put("commentContent", content);
        c.put("commentTime", Db.now());
        c.put("read", false);
        return Db.insert(s, "comments", c);
    }

    /** CommentBean: a comment with its replies (pcomment). */
    static JSONObject comment(StubServer s, JSONObject viewer, JSONObject c) {
        JSONObject bean = commentFields(s, viewer, c);
        JSONObject author = Db.user(s, c.get("userId"));
        bean.put("draratraId", author.getString("draratraId"));
        Object contentOwner = contentOwner(s, c);
        List<Object> subs = new ArrayList<>();
        for (JSONObject reply : replies(s, c.get("id"))) {
            JSONObject sub = commentFields(s, viewer, reply);
            JSONObject replied = Db.user(s, reply.get("commentPuserid"));
            sub.put("commentNickName", sub.get("userNickname"));
            sub.put("puserNickName", replied == null ? null : replied.getString("nickname"));
            sub.put("isAuthor", Db.same(reply.get("userId"), contentOwner) ? "1" : "0");
            sub.put("isOtherAuthor", Db.same(reply.get("commentPuserid"), contentOwner) ? "1" : "0");
            subs.add(sub);
        }
        bean.put("commentCount", subs.size());
        bean.put("pcomment", subs);
        return bean;
    }

    private static JSONObject commentFields(StubServer s, JSONObject viewer, JSONObject c) {
        JSONObject author = Db.user(s, c.get("userId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", c.get("id"));
        bean.put("userId", c.get("userId"));
        bean.put("headUrl", author.getString("headUrl"));
        bean.put("userNickname", author.getString("nickname"));
        bean.put("commentTime", c.getString("commentTime"));
        bean.put("commentContent", c.getString("commentContent"));
        bean.put("praiseCount", praises(s, c.get("id")));
        bean.put("isPraise", praised(s, viewer, c.get("id")) ? 1 : 0);
        return bean;
    }

    /** The post, question, video or goods a comment (or its thread) belongs to. */
    static JSONObject commentTarget(StubServer s, JSONObject c) {
        Object id = c.get("commentId");
        for (int i = 0; i < 5; i++) {
            JSONObject row = contentRow(s, id);
            JSONObject parent = Db.find(s, "comments", id);
            if (row != null || parent == null) {
                return row;
            }
            id = parent.get("commentId");
        }
        return null;
    }

    static Object contentOwner(StubServer s, JSONObject c) {
        JSONObject row = commentTarget(s, c);
        return row == null ? null : owner(row);
    }

    static JSONObject contentRow(StubServer s, Object id) {
        for (String table : CONTENT) {
            JSONObject row = Db.find(s, table, id);
            if (row != null) {
                return row;
            }
        }
        return Db.find(s, "clockIns", id);
    }

    static void sort(Request r, List<JSONObject> rows, int sortName) {
        if (sortName == 1) {
            rows.sort(Comparator.comparingInt((JSONObject p) -> {
                int d = Db.distance(r, p);
                return d < 0 ? Integer.MAX_VALUE : d;
            }));
        } else if (sortName == 2) {
            Db.newest(rows, "publishTime");
        } else {
            rows.sort(Comparator.comparingInt((JSONObject p) -> -(p.getIntValue("views") + 5 * praises(r.server, p.get("id")))));
        }
    }

    static List<Object> news(StubServer s, Request r, List<JSONObject> rows) {
        List<Object> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(news(s, r, row));
        }
        return list;
    }

    /** NewsBean for a post, question or goods row: postAndQuestionid, showType, postAndQuestionDto. */
    static JSONObject news(StubServer s, Request r, JSONObject row) {
        boolean question = s.table("questions").contains(row);
        boolean goods = s.table("goods").contains(row);
        JSONObject viewer = r.user();
        Object id = row.get("id");
        JSONObject author = Db.user(s, row.get("publishUserid"));
        JSONObject dto = new JSONObject(true);
        dto.put("id", id);
        dto.put("title", row.getString("title"));
        dto.put("postAndQuestionType", question ? "2" : goods ? (row.getIntValue("isCar") == 1 ? "20" : "3") : "1");
        dto.put("publishUserid", row.get("publishUserid"));
        dto.put("publishHeadUrl", author == null ? null : author.getString("headUrl"));
        dto.put("publishNickname", author == null ? null : author.getString("nickname"));
        dto.put("postSource", row.getString("postSource"));
        dto.put("topPicture", row.getString("topPicture"));
        JSONArray labels = new JSONArray();
        for (String l : labels(row)) {
            JSONObject label = Db.find(s, "labels", l);
            if (label != null) {
                labels.add(new JSONObject(true).fluentPut("id", l).fluentPut("grassLabel", label.getString("labelName"))
                        .fluentPut("labelColor", label.getString("labelColor")));
            }
        }
        dto.put("labels", labels);
        dto.put("publishTime", row.getString("publishTime"));
        dto.put("updateTime", row.getString("publishTime"));
        dto.put("isRecommend", row.getString("isRecommend"));
        dto.put("views", String.valueOf(row.getIntValue("views")));
        dto.put("praise", String.valueOf(praises(s, id)));
        dto.put("collection", String.valueOf(Db.count(s, "collections", c -> Db.same(c.get("collectionId"), id))));
        dto.put("comment", String.valueOf(Db.count(s, "comments", c -> Db.same(c.get("commentId"), id)
                || Db.same(rootTarget(s, c), id))));
        dto.put("answerCount", String.valueOf(answers(s, id).size()));
        dto.put("isPraise", praised(s, viewer, id) ? "1" : "0");
        dto.put("isCollect", collected(s, viewer, id) ? "1" : "0");
        dto.put("isFocus", Integer.parseInt(Db.focusState(s, viewer, row.get("publishUserid"))));
        dto.put("distance", Db.distanceText(r, row));
        dto.put("address", row.getString("address"));
        JSONArray pictures = new JSONArray();
        for (Object url : images(row)) {
            pictures.add(new JSONObject(true).fluentPut("pictureType", "1").fluentPut("url", url));
        }
        dto.put("pictures", pictures);
        dto.put("pictureCount", String.valueOf(pictures.size()));
        dto.put("resume", row.getString("resume"));
        dto.put("postCheck", row.containsKey("postCheck") ? row.getIntValue("postCheck") : 1);
        dto.put("isSpread", row.getIntValue("isSpread"));
        if (goods) {
            dto.put("goodsType", row.getString("goodsType"));
            dto.put("isHomestay", row.getIntValue("isHomestay"));
            dto.put("goods", ShopRoutes.goodsBean(s, row));
            dto.put("userCount", String.valueOf(ShopRoutes.buyers(s, row).size()));
        }
        JSONObject news = new JSONObject(true);
        news.put("postAndQuestionid", id);
        int count = pictures.size();
        // The feed adapters draw 0 as text, 1 as one picture and its count, 3 as three pictures.
        news.put("showType", question ? "5" : goods ? "7" : count == 0 ? "0" : count < 3 ? "1" : "3");
        news.put("postAndQuestionDto", dto);
        return news;
    }

    /** What a reply's thread (its root comment) was written on. */
    private static Object rootTarget(StubServer s, JSONObject c) {
        Object rootId = c.get("rootId");
        JSONObject root = rootId == null ? null : Db.find(s, "comments", rootId);
        return root == null ? null : root.get("commentId");
    }

    /** The pictures of a row: its banner, else its cover. */
    static List<Object> images(JSONObject row) {
        List<Object> list = new ArrayList<>();
        JSONArray banner = row.getJSONArray("banner");
        if (banner != null && !banner.isEmpty()) {
            list.addAll(banner);
        } else if (row.getString("topPicture") != null) {
            list.add(row.getString("topPicture"));
        }
        return list;
    }

    static JSONArray paragraphs(JSONObject row) {
        JSONArray out = new JSONArray();
        JSONArray texts = row.getJSONArray("postTexts");
        int n = 0;
        for (Object o : texts == null ? new JSONArray() : texts) {
            JSONObject p = (JSONObject) ((JSONObject) o).clone();
            p.put("postId", row.get("id"));
            p.put("number", String.valueOf(++n));
            out.add(p);
        }
        return out;
    }

    private static List<Object> postGoods(StubServer s, JSONObject post) {
        List<Object> list = new ArrayList<>();
        for (String id : ids(post.getJSONArray("goodsIds"))) {
            JSONObject goods = Db.find(s, "goods", id);
            if (goods != null) {
                list.add(ShopRoutes.postGoods(s, goods));
            }
        }
        return list;
    }

    static List<String> ids(JSONArray array) {
        List<String> out = new ArrayList<>();
        for (Object o : array == null ? new JSONArray() : array) {
            out.add(String.valueOf(o));
        }
        return out;
    }
}
