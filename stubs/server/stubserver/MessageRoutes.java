// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private chats, the comments and likes about me or by me, notices, and their unread counts.
 * Comments and likes are the ones stored by GrassRoutes; each carries "read" for
 * the user it is addressed to.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "user/user/selectUnReads", r -> unread(s, r.needUser()));
        s.on("POST", "user/usermessage/messagePage", r -> {
            JSONObject me = r.needUser();
            Map<Object, List<JSONObject>> talks = new LinkedHashMap<>();
            for (JSONObject m : Db.newest(chat(s, me, null), "sendTime")) {
                Object other = Db.same(m.get("sendUserid"), me.get("id")) ? m.get("acceptUserid") : m.get("sendUserid");
                talks.computeIfAbsent(String.valueOf(other), k -> new ArrayList<>()).add(m);
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Object, List<JSONObject>> talk : talks.entrySet()) {
                JSONObject other = Db.user(s, talk.getKey());
                JSONObject last = talk.getValue().get(0);
                JSONObject dto = new JSONObject(true);
                dto.put("theLastMessage", last.getString("content"));
                dto.put("theLastTime", last.getString("sendTime"));
                dto.put("theLastTimeStr", last.getString("sendTime"));
                dto.put("unReads", (int) talk.getValue().stream().filter(m -> unreadBy(m, me)).count());
                JSONObject bean = new JSONObject(true);
                bean.put("acceptUserid", me.get("id"));
                bean.put("sendUserid", other.get("id"));
                bean.put("sendDraratraId", other.getString("draratraId"));
                bean.put("nickname", other.getString("nickname"));
                bean.put("headUrl", other.getString("headUrl"));
                bean.put("lastMessageDto", dto);
                list.add(bean);
            }
            return messagePage(s, me, "messagePage", Db.page(r, list));
        });
        s.on("POST", "user/usermessage/selectMessageInfo", r -> conversation(s, r, r.needUser(), r.need("otherId")));
        s.on("POST", "user/usermessage/sendMessage", r -> {
            JSONObject me = r.needUser();
            JSONObject other = Db.need(s, "users", r.need("acceptUserid"), "用户");
            if (Db.same(other.get("id"), me.get("id"))) {
                throw new StubServer.ApiError(500, "不能给自己发私信");
            }
            String content = r.param("messageContent");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.ApiError(500, "私信内容不能为空");
            }
            JSONObject m = new JSONObject(true);
            m.put("sendUserid", me.get("id"));
            m.put("acceptUserid", other.get("id"));
            m.put("content", content);
            m.put("sendTime", Db.now());
            m.put("isRead", 0);
            m.put("hiddenFor", new JSONArray());
            Db.insert(s, "messages", m);
            return conversation(s, r, me, other.getString("id"));
        });
        s.on("POST", "user/usermessage/deleteBathMessage", r -> {
            JSONObject me = r.needUser();
            for (JSONObject m : chat(s, me, r.need("otherId"))) {
                m.getJSONArray("hiddenFor").add(me.get("id"));
            }
            r.msg = "删除成功";
            return new JSONObject();
        });
        s.on("POST", "user/usermessage/updateBathMessageRead", r -> {
            JSONObject me = r.needUser();
            read(chat(s, me, r.need("otherId")), me);
            return new JSONObject();
        });
        s.on("POST", "user/usermessage/updateAllMessageRead", r -> {
            JSONObject me = r.needUser();
            read(chat(s, me, null), me);
            return new JSONObject();
        });

        s.on("POST", "api/grass/comment/selectComment", r -> {
            JSONObject me = r.needUser();
            int type = r.intParam("type", 1);
            List<Object> list = new ArrayList<>();
            for (JSONObject c : Db.newest(type == 1 ? commentsAboutMe(s, me) : Db.rows(s, "comments",
                    c -> Db.same(c.get("userId"), me.get("id"))), "commentTime")) {
                JSONObject other = Db.user(s, type == 1 ? c.get("userId") : recipient(s, c));
                JSONObject parent = Db.find(s, "comments", c.get("commentPid"));
                JSONObject content = GrassRoutes.commentTarget(s, c);
                JSONObject bean = new JSONObject(true);
                bean.put("itemType", type);
                bean.put("commentId", c.get("id"));
                bean.put("commentContent", c.getString("commentContent"));
                bean.put("commentTime", c.getString("commentTime"));
                bean.put("otherId", other == null ? null : other.get("id"));
                bean.put("otherDraratraId", other == null ? null : other.getString("draratraId"));
                bean.put("otherNickName", other == null ? null : other.getString("nickname"));
                bean.put("otherHeadUrl", other == null ? null : other.getString("headUrl"));
                bean.put("replyNickName", parent == null ? null : Db.user(s, parent.get("userId")).getString("nickname"));
                bean.put("replyCommentContent", parent == null ? null : parent.getString("commentContent"));
                bean.put("title", content == null ? null : content.getString("title"));
                bean.put("typeId", content == null ? null : content.get("id"));
                bean.put("typeType", c.getString("commentType"));
                list.add(bean);
            }
            return messagePage(s, me, "commentPage", Db.page(r, list));
        });
        s.on("POST", "api/grass/grasspraise/selectPraise", r -> {
            JSONObject me = r.needUser();
            int type = r.intParam("type", 1);
            List<Object> list = new ArrayList<>();
            for (JSONObject p : Db.newest(type == 1 ? praisesAboutMe(s, me) : Db.rows(s, "praises",
                    p -> Db.same(p.get("userId"), me.get("id"))), "praiseTime")) {
                JSONObject target = GrassRoutes.contentRow(s, p.get("praiseId"));
                if (target != null && s.table("clockIns").contains(target)) {
                    continue;
                }
                boolean comment = target == null;
                if (comment) {
                    target = Db.find(s, "comments", p.get("praiseId"));
                }
                if (target == null) {
                    continue;
                }
                JSONObject content = comment ? GrassRoutes.commentTarget(s, target) : target;
                JSONObject other = Db.user(s, type == 1 ? p.get("userId") : GrassRoutes.owner(target));
                JSONObject bean = new JSONObject(true);
                bean.put("itemType", type);
                bean.put("id", target.get("id"));
                bean.put("userId", other.get("id"));
                bean.put("userDraratraId", other.getString("draratraId"));
                bean.put("nickName", other.getString("nickname"));
                bean.put("headUrl", other.getString("headUrl"));
                bean.put("praiseTime", p.getString("praiseTime"));
                bean.put("praiseTimeStr", p.getString("praiseTime"));
                String kind = comment ? "2" : s.table("questions").contains(target) ? "6" : s.table("videos").contains(target) ? "3" : "1";
                bean.put("praiseType", kind);
                bean.put("postquestionvideoid", content == null ? null : content.get("id"));
                bean.put("postTitle", content == null ? null : content.getString("title"));
                bean.put("questionTitle", content == null ? null : content.getString("title"));
                if (comment) {
                    bean.put("postCommentContent", target.getString("commentContent"));
                    bean.put("questionCommentContent", target.getString("commentContent"));
                    bean.put("videoCommentContent", target.getString("commentContent"));
                }
                list.add(bean);
            }
            return messagePage(s, me, "praisePage", Db.page(r, list));
        });
        s.on("POST", "user/usernotice/selectUserNotice", r -> {
            JSONObject me = r.needUser();
            List<Object> list = new ArrayList<>();
            for (JSONObject n : Db.newest(notices(s, me), "sendTime")) {
                JSONObject bean = (JSONObject) n.clone();
                bean.remove("readBy");
                bean.remove("userId");
                bean.put("sendTimeStr", n.getString("sendTime"));
                bean.put("unReads", n.getJSONArray("readBy").contains(me.get("id")) ? "0" : "1");
                list.add(bean);
            }
            return messagePage(s, me, "noticePage", Db.page(r, list));
        });
        s.on("POST", "api/grass/comment/updateCommentRead", r -> {
            for (JSONObject c : commentsAboutMe(s, r.needUser())) {
                c.put("read", true);
            }
            return new JSONObject();
        });
        s.on("POST", "api/grass/grasspraise/updatePraiseRead", r -> {
            for (JSONObject p : praisesAboutMe(s, r.needUser())) {
                p.put("read", true);
            }
            return new JSONObject();
        });
        s.on("POST", "user/usernotice/updateUserNoticeReadAll", r -> {
            JSONObject me = r.needUser();
            for (JSONObject n : notices(s, me)) {
                if (!n.getJSONArray("readBy").contains(me.get("id"))) {
                    n.getJSONArray("readBy").add(me.get("id"));
                }
            }
            return new JSONObject();
        });
    }

    /** UnRedBean: the signed-in user's unread messages, comments, likes and notices. */
    static JSONObject unread(StubServer s, JSONObject me) {
        JSONObject bean = new JSONObject(true);
        bean.put("unReadMessages", (int) chat(s, me, null).stream().filter(m -> unreadBy(m, me)).count());
        bean.put("unReadComments", (int) commentsAboutMe(s, me).stream().filter(c -> !c.getBooleanValue("read")).count());
        bean.put("unReadPraises", (int) praisesAboutMe(s, me).stream().filter(p -> !p.getBooleanValue("read")).count());
        bean.put("unReadNotices", (int) notices(s, me).stream().filter(n -> !n.getJSONArray("readBy").contains(me.get("id"))).count());
        return bean;
    }

    /** Who a comment is addressed to: the user replied to, else the author of what it is on. */
    static Object recipient(StubServer s, JSONObject c) {
        return c.get("commentPuserid") != null ? c.get("commentPuserid") : GrassRoutes.contentOwner(s, c);
    }

    private static List<JSONObject> commentsAboutMe(StubServer s, JSONObject me) {
        return Db.rows(s, "comments", c -> !Db.same(c.get("userId"), me.get("id")) && Db.same(recipient(s, c), me.get("id")));
    }

    private static List<JSONObject> praisesAboutMe(StubServer s, JSONObject me) {
        return Db.rows(s, "praises", p -> {
            if (Db.same(p.get("userId"), me.get("id"))) {
                return false;
            }
            JSONObject target = GrassRoutes.contentRow(s, p.get("praiseId"));
            if (target == null) {
                target = Db.find(s, "comments", p.get("praiseId"));
            }
            return target != null && !s.table("clockIns").contains(target) && Db.same(GrassRoutes.owner(target), me.get("id"));
        });
    }

    private static List<JSONObject> notices(StubServer s, JSONObject me) {
        return Db.rows(s, "notices", n -> n.get("userId") == null || Db.same(n.get("userId"), me.get("id")));
    }

    /** My chat messages (not deleted by me), with one other user or with anyone. */
    private static List<JSONObject> chat(StubServer s, JSONObject me, Object other) {
        Object id = me.get("id");
        return Db.rows(s, "messages", m -> !m.getJSONArray("hiddenFor").contains(id)
                && ((Db.same(m.get("sendUserid"), id) && (other == null || Db.same(m.get("acceptUserid"), other)))
                || (Db.same(m.get("acceptUserid"), id) && (other == null || Db.same(m.get("sendUserid"), other)))));
    }

    private static boolean unreadBy(JSONObject m, JSONObject me) {
        return Db.same(m.get("acceptUserid"), me.get("id")) && m.getIntValue("isRead") == 0;
    }

    private static void read(List<JSONObject> messages, JSONObject me) {
        for (JSONObject m : messages) {
            if (unreadBy(m, me)) {
                m.put("isRead", 1);
                m.put("readTime", Db.now());
            }
        }
    }

    /** ChatImPage: the messages with one user, newest first; reading them marks them read. */
    private static JSONObject conversation(StubServer s, Request r, JSONObject me, String otherId) throws StubServer.ApiError {
        JSONObject other = Db.need(s, "users", otherId, "用户");
        List<JSONObject> messages = Db.newest(chat(s, me, other.get("id")), "sendTime");
        List<Object> list = new ArrayList<>();
        for (JSONObject m : messages) {
            JSONObject bean = new JSONObject(true);
            bean.put("content", m.getString("content"));
            bean.put("isOther", Db.same(m.get("sendUserid"), other.get("id")) ? 1 : 0);
            bean.put("isRead", m.getIntValue("isRead"));
            bean.put("readTime", m.getString("readTime"));
            bean.put("sendTime", m.getString("sendTime"));
            bean.put("otherId", other.get("id"));
            bean.put("otherDraratraId", other.getString("draratraId"));
            bean.put("otherHeadUrl", other.getString("headUrl"));
            bean.put("selfId", me.get("id"));
            bean.put("selfHeadUrl", me.getString("headUrl"));
            list.add(bean);
        }
        read(messages, me);
        JSONObject page = new JSONObject(true);
        page.put("messageInfoPage", Db.page(r, list));
        page.put("otherId", other.getIntValue("id"));
        page.put("otherNickName", other.getString("nickname"));
        return page;
    }

    /** MessagePage: one of its pages plus the four unread totals. */
    private static JSONObject messagePage(StubServer s, JSONObject me, String name, JSONObject page) {
        JSONObject unread = unread(s, me);
        JSONObject bean = new JSONObject(true);
        bean.put("totalUnReadMessages", unread.get("unReadMessages"));
        bean.put("totalUnReadComments", unread.get("unReadComments"));
        bean.put("totalUnReadPraises", unread.get("unReadPraises"));
        bean.put("totalUnReadNotices", unread.get("unReadNotices"));
        bean.put(name, page);
        return bean;
    }
}
