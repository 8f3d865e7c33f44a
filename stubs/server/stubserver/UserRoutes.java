// Part of the stand-in for the app's backend (https://www.shop.example/app/), which can't be
// had here; see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Account, profile, follows, user homes, real-name and contacts, feedback. */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "api/grass/syshtml/version", r -> s.db.getJSONObject("version"));
        // A token that names no user gets no data: the app takes that as a lapsed session.
        s.on("POST", "user/user/centerHome", r -> r.user() == null ? null : centerHome(s, r.user()));

        // SMS codes
        s.on("POST", "api/sys/sendcode/getAppCode", r -> send(s, r, r.need("newMobile")));
        s.on("POST", "api/sys/sendcode/getVerificationCode", r -> {
            String mobile = r.need("newMobile");
            freeMobile(s, mobile, r.user());
            return send(s, r, mobile);
        });
        s.on("POST", "api/sys/sendcode/getVerificationCodeModify", r -> {
            JSONObject user = r.needUser();
            if (!Db.same(user.get("mobile"), r.need("oldMobile"))) {
                throw new StubServer.ApiError(500, "原手机号不正确");
            }
            String mobile = r.need("newMobile");
            freeMobile(s, mobile, user);
            return send(s, r, mobile);
        });
        s.on("POST", "api/sys/sendcode/getForgetPasswordCode", r -> {
            String mobile = r.need("newMobile");
            if (Db.userByField(s, "mobile", mobile) == null) {
                throw new StubServer.ApiError(500, "该手机号未注册");
            }
            return send(s, r, mobile);
        });
        // The app compares the code with msg itself (ChangePhoneActivity).
        s.on("POST", "api/sys/sendcode/getBuyCode", r -> {
            r.msg = Db.sendCode(s, r.need("newMobile"));
            return null;
        });

        // Logins
        s.on("POST", "user/userlogin/app", r -> {
            String mobile = r.need("newMobile");
            JSONObject user = Db.userByField(s, "mobile", mobile);
            // A new user's invite code is checked before the code is used up or the user stored.
            JSONObject invited = new JSONObject();
            if (user == null) {
                setInviter(s, invited, r.param("lnvitationUserid"));
            }
            Db.checkCode(s, mobile, r.need("code"));
            if (user == null) {
                user = newUser(s, mobile, "用户" + mobile.substring(7), Db.image(s, "avatar"));
                user.putAll(invited);
            }
            return login(user);
        });
        s.on("POST", "user/userlogin/password", r -> {
            JSONObject user = Db.userByField(s, "mobile", r.need("mobile"));
            String password = r.need("password");
            if (user == null || !password.equals(user.getString("password"))) {
                throw new StubServer.ApiError(500, "账号或密码错误");
            }
            return login(user);
        });
        s.on("GET", "api/grass/author/wxAPPlogin", r -> {
            // WeChat's own answer to a code: tests put {code: {openId, nickName, headUrl}} in db.wxAuth.
            JSONObject auth = s.db.getJSONObject("wxAuth");
            JSONObject wx = auth == null ? null : (JSONObject) auth.remove(String.valueOf(r.param("code")));
            if (wx == null) {
                throw new StubServer.ApiError(500, "微信授权失败");
            }
            JSONObject user = Db.userByField(s, "openId", wx.getString("openId"));
            if (user == null) {
                user = newUser(s, null, wx.getString("nickName"), wx.getString("headUrl"));
                user.put("openId", wx.getString("openId"));
            }
            JSONObject bean = login(user);
            bean.put("mobile", user.getString("mobile"));
            bean.put("nickName", user.getString("nickname"));
            bean.put("headUrl", user.getString("headUrl"));
            bean.put("openId", user.getString("openId"));
            return bean;
        });
        s.on("POST", "user/user/binDingUserMobileInfo", r -> {
            JSONObject user = r.needUser();
            String mobile = r.need("newMobile");
            Db.checkCode(s, mobile, r.need("code"));
            freeMobile(s, mobile, user);
            user.put("mobile", mobile);
            setInviter(s, user, r.param("lnvitationUserid"));
            r.msg = "绑定手机号成功";
            return new JSONObject();
        });
        s.on("POST", "user/userlogin/forgetPassword", r -> {
            String mobile = r.need("mobile");
            Db.checkCode(s, mobile, r.need("code"));
            JSONObject user = Db.userByField(s, "mobile", mobile);
            if (user == null) {
                throw new StubServer.ApiError(500, "该手机号未注册");
            }
            String password = r.need("password");
            if (!password.equals(r.param("surePassword"))) {
                throw new StubServer.ApiError(500, "两次输入的密码不一致");
            }
            user.put("password", password);
            return new JSONObject();
        });
        s.on("POST", "user/user/updateUserPasswordInfo", r -> {
            JSONObject user = r.needUser();
            if (!r.need("oldPassword").equals(user.getString("password"))) {
                throw new StubServer.ApiError(500, "原密码错误");
            }
            user.put("password", r.need("newPassword"));
            return new JSONObject();
        });
        s.on("POST", "user/user/setUserPasswordInfo", r -> {
            JSONObject user = r.needUser();
            if (user.getString("password") != null && !user.getString("password").isEmpty()) {
                throw new StubServer.ApiError(500, "已设置过密码");
            }
            user.put("password", r.need("newPassword"));
            return new JSONObject();
        });
        s.on("POST", "user/user/updateUserMobileInfo", r -> {
            JSONObject user = r.needUser();
            if (!Db.same(user.get("mobile"), r.need("oldMobile"))) {
                throw new StubServer.ApiError(500, "原手机号不正确");
            }
            String mobile = r.need("newMobile");
            Db.checkCode(s, mobile, r.need("code"));
            freeMobile(s, mobile, user);
            user.put("mobile", mobile);
            return new JSONObject();
        });
        s.on("POST", "user/user/updateUserInfoAndroid", r -> {
            JSONObject user = r.needUser();
            String birth = r.param("birth");
            if (birth != null && birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
                birth += " 00:00:00";
            }
            if (r.param("headUrl") != null) {
                user.put("headUrl", r.param("headUrl"));
            }
            user.put("nickname", r.need("nickName"));
            user.put("userSign", r.param("userSign"));
            user.put("sex", r.param("sex"));
            user.put("birth", birth);
            user.put("resident", r.param("resident"));
            user.put("email", r.param("email"));
            return null;
        });
        s.on("POST", "user/user/setUserLnvitationInfo", r -> {
            JSONObject user = r.needUser();
            if (user.getString("lnvitationUserid") != null && !user.getString("lnvitationUserid").isEmpty()) {
                throw new StubServer.ApiError(500, "已填写过邀请码");
            }
            setInviter(s, user, r.need("lnvitationUserid"));
            return new JSONObject();
        });

        // Finding users, follows
        s.on("POST", "user/user/searchUser", r -> {
            JSONObject me = r.needUser();
            String text = r.need("idOrNickName").trim();
            JSONObject history = new JSONObject();
            history.put("userId", me.get("id"));
            history.put("content", text);
            history.put("time", Db.now());
            Db.insert(s, "userSearches", history);
            List<Object> found = new ArrayList<>();
            for (JSONObject u : Db.rows(s, "users", u -> !Db.same(u.get("id"), me.get("id"))
                    && (Db.same(u.get("draratraId"), text) || String.valueOf(u.get("nickname")).contains(text)))) {
                JSONObject bean = brief(u);
                bean.put("userSign", u.getString("userSign"));
                bean.put("fcNum", Db.fansCount(s, u.get("id")));
                bean.put("postNum", Db.count(s, "posts", p -> Db.same(p.get("publishUserid"), u.get("id"))));
                bean.put("isFollow", Db.focusState(s, me, u.get("id")));
                found.add(bean);
            }
            return Db.page(r, found);
        });
        s.on("POST", "user/user/searchUserHistory", r -> {
            JSONObject me = r.needUser();
            return tags(Db.newest(Db.rows(s, "userSearches", h -> Db.same(h.get("userId"), me.get("id"))), "time"));
        });
        s.on("POST", "user/user/cleanUserHistory", r -> {
            JSONObject me = r.needUser();
            s.table("userSearches").removeIf(h -> Db.same(((JSONObject) h).get("userId"), me.get("id")));
            return null;
        });
        s.on("POST", "api/user/userfans/focus", r -> {
            JSONObject me = r.needUser();
            JSONObject other = Db.need(s, "users", r.need("fansId"), "用户");
            if (Db.same(me.get("id"), other.get("id"))) {
                throw new StubServer.ApiError(500, "不能关注自己");
            }
            if (Db.follows(s, me.get("id"), other.get("id"))) {
                s.table("follows").removeIf(f -> Db.same(((JSONObject) f).get("followerId"), me.get("id"))
                        && Db.same(((JSONObject) f).get("userId"), other.get("id")));
                r.msg = "取消关注成功";
            } else {
                JSONObject follow = new JSONObject();
                follow.put("followerId", me.get("id"));
                follow.put("userId", other.get("id"));
                follow.put("time", Db.now());
                Db.insert(s, "follows", follow);
                r.msg = Db.follows(s, other.get("id"), me.get("id")) ? "相互关注" : "关注成功";
            }
            return null;
        });
        s.on("POST", "api/user/userfans/selectFansAttention", r -> {
            JSONObject me = r.needUser();
            boolean fans = r.intParam("type", 1) == 1;
            List<Object> list = new ArrayList<>();
            for (JSONObject f : Db.newest(Db.rows(s, "follows",
                    f -> Db.same(f.get(fans ? "userId" : "followerId"), me.get("id"))), "time")) {
                JSONObject u = Db.user(s, f.get(fans ? "followerId" : "userId"));
                JSONObject bean = brief(u);
                bean.put("attentionTime", f.getString("time"));
                bean.put("isAllAttention", Db.follows(s, me.get("id"), u.get("id"))
                        && Db.follows(s, u.get("id"), me.get("id")) ? "1" : "0");
                list.add(bean);
            }
            return Db.page(r, list);
        });

        // A user's homepage
        s.on("POST", "api/user/userhome/selectUserHomeHead2", r -> {
            JSONObject u = homeUser(s, r);
            Object id = u.get("id");
            JSONObject bean = brief(u);
            bean.put("userSign", u.getString("userSign"));
            bean.put("attentionCount", String.valueOf(Db.followCount(s, id)));
            bean.put("fansCount", String.valueOf(Db.fansCount(s, id)));
            bean.put("questionCount", String.valueOf(Db.count(s, "questions", q -> Db.same(q.get("publishUserid"), id))));
            bean.put("postCount", String.valueOf(Db.count(s, "posts", p -> Db.same(p.get("publishUserid"), id))));
            bean.put("videoCount", String.valueOf(Db.count(s, "videos", v -> Db.same(v.get("publishUserid"), id))));
            String focus = Db.focusState(s, r.user(), id);
            bean.put("isAttention", "2".equals(focus) ? "0" : focus);
            bean.put("isSelf", "2".equals(focus) ? "Y" : "N");
            return bean;
        });
        s.on("POST", "api/user/userhome/selectUserHomeDetailPost2", r -> {
            Object id = homeUser(s, r).get("id");
            List<Object> posts = GrassRoutes.news(s, r, Db.newest(Db.rows(s, "posts",
                    p -> Db.same(p.get("publishUserid"), id)), "publishTime"));
            // A homepage shows every post in the one-big-picture layout.
            posts.forEach(p -> ((JSONObject) p).put("showType", "1"));
            return Db.page(r, posts);
        });
        s.on("POST", "api/user/userhome/selectUserHomeDetailQuestion2", r -> {
            Object id = homeUser(s, r).get("id");
            return Db.page(r, GrassRoutes.news(s, r, Db.newest(Db.rows(s, "questions",
                    q -> Db.same(q.get("publishUserid"), id)), "publishTime")));
        });
        s.on("POST", "api/user/userhome/selectUserHomeDetailVideo2", r -> {
            Object id = homeUser(s, r).get("id");
            return Db.page(r, VideoRoutes.videos(s, r, Db.newest(Db.rows(s, "videos",
                    v -> Db.same(v.get("publishUserid"), id)), "createTime")));
        });
        s.on("POST", "api/user/userhome/selectUserHomeLnvitation2", r -> {
            String code = r.need("invitationCode");
            List<Object> list = new ArrayList<>();
            for (JSONObject u : Db.newest(Db.rows(s, "users", u -> Db.same(u.get("lnvitationUserid"), code)), "createTime")) {
                JSONObject bean = brief(u);
                bean.put("createTime", u.getString("createTime"));
                list.add(bean);
            }
            return Db.page(r, list);
        });

        // Real name and contacts (travellers)
        s.on("GET", "user/userrealname/getUserrealName", r -> {
            JSONObject me = r.needUser();
            JSONObject row = self(s, me);
            if (row == null) {
                return null;
            }
            JSONObject bean = (JSONObject) row.clone();
            bean.put("headUrl", me.getString("headUrl"));
            return bean;
        });
        s.on("POST", "user/userrealname/getContacts", r -> {
            JSONObject me = r.needUser();
            return Db.page(r, Db.rows(s, "realNames", n -> Db.same(n.get("userId"), me.get("id")) && n.getIntValue("isContacts") == 1));
        });
        s.on("POST", "user/userrealname/deleteUserrealName", r -> {
            JSONObject me = r.needUser();
            JSONObject row = Db.need(s, "realNames", r.need("id"), "联系人");
            if (!Db.same(row.get("userId"), me.get("id"))) {
                throw new StubServer.ApiError(500, "联系人不存在");
            }
            s.table("realNames").remove(row);
            return new JSONObject();
        });
        s.on("POST", "user/userrealname/insertOrUpdateUserrealName", r -> {
            JSONObject me = r.needUser();
            boolean contact = r.intParam("isContacts", 0) == 1;
            if (!contact && (r.param("idNumber") == null || r.param("idNumber").isEmpty()) && self(s, me) != null) {
                // New ID photos for a verified user: only the pictures change.
                self(s, me).put("positiveImg", r.need("positiveImg"));
                self(s, me).put("backImg", r.need("backImg"));
                return new JSONObject();
            }
            String idNumber = r.need("idNumber");
            if (!idNumber.matches("\\d{17}[\\dXx]")) {
                throw new StubServer.ApiError(500, "请填写正确的身份证号");
            }
            JSONObject row;
            if (contact) {
                String id = r.param("id");
                row = id == null || id.isEmpty() ? null : Db.find(s, "realNames", id);
                if (row != null && !Db.same(row.get("userId"), me.get("id"))) {
                    throw new StubServer.ApiError(500, "联系人不存在");
                }
                if (!String.valueOf(r.need("phone")).matches("1\\d{10}")) {
                    throw new StubServer.ApiError(500, "手机号不正确");
                }
            } else {
                row = self(s, me);
            }
            if (row == null) {
                row = new JSONObject();
                row.put("userId", me.get("id"));
                row.put("isContacts", contact ? 1 : 0);
                Db.insert(s, "realNames", row);
            }
            row.put("userName", r.need("userName"));
            row.put("idNumber", idNumber);
            for (String key : new String[] {"phone", "sex", "positiveImg", "backImg"}) {
                if (r.param(key) != null && !r.param(key).isEmpty()) {
                    row.put(key, r.param(key));
                }
            }
            if (!contact) {
                me.put("isRealName", 1);
            }
            return new JSONObject();
        });

        s.on("POST", "api/grass/sysfeedback/insertSysFeedback", r -> {
            JSONObject feedback = new JSONObject();
            feedback.put("userId", r.needUser().get("id"));
            feedback.put("feedbackContent", r.need("feedbackContent"));
            feedback.put("time", Db.now());
            Db.insert(s, "feedback", feedback);
            return null;
        });
    }

    /** id, draratraId, nickname, headUrl: the fields every user row of a list carries. */
    static JSONObject brief(JSONObject u) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", u.get("id"));
        bean.put("draratraId", u.getString("draratraId"));
        bean.put("nickname", u.getString("nickname"));
        bean.put("headUrl", u.getString("headUrl"));
        return bean;
    }

    static JSONObject centerHome(StubServer s, JSONObject u) {
        JSONObject bean = brief(u);
        Object id = u.get("id");
        for (String key : new String[] {"birth", "level", "sex", "mobile", "invitationCode", "lnvitationUserid",
                "draratra", "resident", "userSign", "email", "draratraCount"}) {
            bean.put(key, u.getString(key));
        }
        boolean hasPassword = u.getString("password") != null && !u.getString("password").isEmpty();
        bean.put("hasPassWord", hasPassword ? "1" : "0");
        bean.put("isPwd", hasPassword ? "1" : "0");
        bean.put("fans", String.valueOf(Db.fansCount(s, id)));
        bean.put("attentions", String.valueOf(Db.followCount(s, id)));
        bean.put("collections", String.valueOf(Db.count(s, "collections", c -> Db.same(c.get("userId"), id))));
        JSONObject unread = MessageRoutes.unread(s, u);
        int total = 0;
        for (Object n : unread.values()) {
            total += (Integer) n;
        }
        bean.put("isNews", total > 0 ? "1" : "0");
        bean.put("isRealName", u.getIntValue("isRealName"));
        return bean;
    }

    static List<Object> tags(List<JSONObject> rows) {
        List<Object> tags = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject row : rows) {
            String text = row.getString("content");
            if (!seen.contains(text)) {
                seen.add(text);
                JSONObject tag = new JSONObject();
                tag.put("searchContent", text);
                tags.add(tag);
            }
        }
        return tags;
    }

    private static Object send(StubServer s, Request r, String mobile) throws StubServer.ApiError {
        Db.sendCode(s, mobile);
        r.msg = "验证码已发送";
        return null;
    }

    private static JSONObject login(JSONObject user) {
        if (user.getString("token") == null || user.getString("token").isEmpty()) {
            user.put("token", Db.token());
        }
        JSONObject bean = new JSONObject(true);
        bean.put("token", user.getString("token"));
        return bean;
    }

    private static JSONObject newUser(StubServer s, String mobile, String nickname, String headUrl) {
        JSONObject user = new JSONObject(true);
        user.put("mobile", mobile);
        user.put("password", "");
        user.put("nickname", nickname);
        user.put("headUrl", headUrl);
        user.put("level", "1");
        user.put("draratra", "0");
        user.put("draratraCount", "0");
        user.put("createTime", Db.now());
        Db.insert(s, "users", user);
        user.put("draratraId", String.valueOf(100000 + user.getIntValue("id")));
        user.put("invitationCode", Integer.toString(46656 + user.getIntValue("id") * 7919, 36).toUpperCase());
        return user;
    }

    /** Links a user to the owner of an invite code (invite codes are users' invitationCode). */
    private static void setInviter(StubServer s, JSONObject user, String code) throws StubServer.ApiError {
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        JSONObject inviter = Db.userByField(s, "invitationCode", code.trim());
        if (inviter == null || Db.same(inviter.get("id"), user.get("id"))) {
            throw new StubServer.ApiError(500, "邀请码不存在");
        }
        user.put("lnvitationUserid", code.trim());
    }

    private static void freeMobile(StubServer s, String mobile, JSONObject me) throws StubServer.ApiError {
        JSONObject owner = Db.userByField(s, "mobile", mobile);
        if (owner != null && (me == null || !Db.same(owner.get("id"), me.get("id")))) {
            throw new StubServer.ApiError(500, "该手机号已被绑定");
        }
    }

    private static JSONObject homeUser(StubServer s, Request r) throws StubServer.ApiError {
        JSONObject u = Db.userByField(s, "draratraId", r.need("draratraId"));
        if (u == null) {
            throw new StubServer.ApiError(500, "用户不存在");
        }
        return u;
    }

    private static JSONObject self(StubServer s, JSONObject me) {
        for (JSONObject n : Db.rows(s, "realNames", n -> Db.same(n.get("userId"), me.get("id")) && n.getIntValue("isContacts") == 0)) {
            return n;
        }
        return null;
    }
}
