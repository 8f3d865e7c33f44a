/*
 * Robolectric tests cover reading content reached from the home tab: the Q&A list and its details,
 * posts and their linked homestay and goods, the all-comments screen and answer threads, and the
 * follow button's states. home saves the given seed user's token when there is one and then starts
 * MainActivity. Each test acts through the views and then counts the server's rows with count,
 * which compares values as strings. Toasts and the next started activity show what a tap did when
 * the tables cannot.
 */
package com.draratra.app.home;

import android.app.Activity;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Ui;
import com.draratra.app.ui.qa.QaDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reading content from the home tab: Q&A, posts, all comments, following. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /**
     * Stub server for the current test; count reads its tables after taps.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.returning();
    }

    /** Signs in as a seed user and opens the home tab. */
    private Activity home(String token) throws Exception {
        // With a null token, saveToken is skipped and the session stays as Ui.returning set it,
        // which lets tests open screens signed out.
        if (token != null) {
            APP.getInstance().saveToken(token);
        }
        return Ui.start(MainActivity.class, new Intent());
    }

    private int count(String table, String field, Object value) {
        int n = 0;
        for (Object row : server.table(table)) {
            // Adds one for each row whose field, read as a string, equals String.valueOf(value),
            // so 201 matches a stored 201 or "201"; a missing field never matches.
            n += String.valueOf(value).equals(((JSONObject) row).getString(field)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void browseQa() throws Exception {
        Activity qa = Ui.openText(home(null), "问答");
        assertNotNull(Ui.shown(qa, "橘子洲露营可以生火吗？"));
        assertNotNull(Ui.shown(qa, "岳麓山徒步需要准备什么装备？"));
        Activity detail = Ui.openText(qa, "橘子洲露营可以生火吗？");
        assertEquals("橘子洲露营可以生火吗？", Ui.text(detail, "qaTitleTv"));
    }

    @Test
    public void readQaAndAnswerLikeCollectFollow() throws Exception {
        Activity detail = Ui.openText(Ui.openText(home("token-user2"), "问答"), "岳麓山徒步需要准备什么装备？");
        // Question 201 starts with 2 answers.
        assertEquals("查看全部2回答", Ui.text(detail, "qaCountTv"));
        assertNotNull(Ui.shown(detail, "带上登山杖会轻松很多。"));
        Ui.send(detail, "commentEt", "记得带头灯");
        assertEquals("发表成功", Ui.toast());
        Ui.click(detail, "likeLayout");
        Ui.tap(((RecyclerView) Ui.view(detail, "replyList")).getChildAt(0), "starLayout");
        Ui.click(detail, "collectLayout");
        Ui.click(detail, "flowTv");
        // After the answer, like, star, collect and follow, question 201 has 3 comments and 2
        // collections.
        assertEquals(3, count("comments", "commentId", 201));
        // The question's like is on its id; the answer's star on the answer's (404 or 405).
        assertEquals(1, count("praises", "praiseId", 201));
        assertEquals(1, count("praises", "praiseId", 404) + count("praises", "praiseId", 405));
        assertEquals(2, count("collections", "collectionId", 201));
        assertEquals("已关注", Ui.text(detail, "flowTv"));
    }

    @Test
    public void readPostCommentLikeCollect() throws Exception {
        Activity home = home("token-user3");
        // A homestay linked from a post has the shop's price, taken over its rooms.
        assertNotNull(Ui.shown(Ui.openText(home, "大围山杜鹃花海露营"), "¥298.0"));
        Activity post = Ui.openText(home, "岳麓山春日徒步路线");
        // The post page shows an air-quality value of 18 and 2 comments; sending one makes it 3.
        assertEquals("18", Ui.text(post, "tv_pm_25"));
        assertEquals("查看全部2条评论  >>", Ui.text(post, "commentCountTv"));
        Ui.send(post, "commentEt", "收藏了");
        assertEquals("查看全部3条评论  >>", Ui.text(post, "commentCountTv"));
        Ui.click(post, "likeLayout");
        Ui.click(post, "collectLayout");
        // Liking and collecting each raise post 101's count of rows to 2.
        assertEquals(2, count("praises", "praiseId", 101));
        assertEquals(2, count("collections", "collectionId", 101));
        // tv_more opens the goods list linked from the post.
        Activity goods = Ui.open(post, "tv_more");
        assertNotNull(Ui.shown(goods, "岳麓山索道往返票"));
    }

    @Test
    public void readAllCommentsByHeatOrTimeAndReply() throws Exception {
        Activity post = Ui.openText(home("token-user3"), "岳麓山春日徒步路线");
        Activity all = Ui.open(post, "commentCountTv");
        assertEquals("共2条评论", Ui.text(all, "commentCountTv"));
        RecyclerView rows = ((RecyclerViewE) Ui.view(all, "list")).getListView();
        // The default order puts 路线很详细，周末就去！ first, and 按时间 puts 请问停车方便吗？ first.
        assertNotNull(Ui.shown(rows.getChildAt(0), "路线很详细，周末就去！"));
        Ui.clickText(all, "按时间");
        assertNotNull(Ui.shown(rows.getChildAt(0), "请问停车方便吗？"));
        // Tapping a comment's text makes it the reply target. The reply is stored with commentPid
        // 402, bringing that thread to two rows.
        Ui.clickText(all, "请问停车方便吗？");
        Ui.send(all, "inputEt", "地铁也能到");
        assertEquals("发表成功", Ui.toast());
        assertNotNull(Ui.shown(all, "地铁也能到"));
        assertEquals(2, count("comments", "commentPid", 402));

        // An answer's 查看N条评论 lists the thread it counts; a comment sent there joins it.
        Intent question = new Intent().putExtra("questionId", "201");
        Activity qa = Ui.start(QaDetailActivity.class, question);
        View answer = ((RecyclerView) Ui.view(qa, "replyList")).getChildAt(0);
        Ui.send(Ui.open(qa, Ui.in(answer, "countTv")), "inputEt", "雨衣很有用");
        // The question is started again so the answer row is built from the server's new count.
        qa = Ui.start(QaDetailActivity.class, question);
        answer = ((RecyclerView) Ui.view(qa, "replyList")).getChildAt(0);
        assertEquals("查看1条评论>", Ui.text(answer, "countTv"));
        Activity thread = Ui.open(qa, Ui.in(answer, "countTv"));
        assertEquals("共1条评论", Ui.text(thread, "commentCountTv"));
        assertNotNull(Ui.shown(thread, "雨衣很有用"));
    }

    @Test
    public void followAndUnfollowAPostsAuthor() throws Exception {
        Activity post = Ui.openText(home("token-user3"), "岳麓山春日徒步路线");
        // User 3 already follows this author. toastOf taps the button and returns the toast, and
        // two taps leave the follow as it started.
        assertEquals("已关注", Ui.text(post, "flowTv"));
        assertEquals("取消关注成功", Ui.toastOf(post, "flowTv"));
        assertEquals("+关注", Ui.text(post, "flowTv"));
        Ui.click(post, "flowTv");
        assertEquals("已关注", Ui.text(post, "flowTv"));
    }

    @Test
    public void commentsNeedASignInAndSomeText() throws Exception {
        Activity post = Ui.openText(home(null), "岳麓山春日徒步路线");
        // A signed-out send opens LoginActivity. Once signed in, empty text only shows a toast,
        // and post 101 still has 3 comment rows.
        Ui.send(post, "commentEt", "路过");
        assertEquals("LoginActivity", Ui.next(post).getClass().getSimpleName());
        APP.getInstance().saveToken("token-user3");
        Ui.send(post, "commentEt", "");
        assertEquals("评论内容不能为空", Ui.toast());
        assertEquals(3, count("comments", "commentId", 101));
    }

    @Test
    public void commentLikesSayWhatHappened() throws Exception {
        Activity post = Ui.openText(home("token-user3"), "岳麓山春日徒步路线");
        Activity all = Ui.open(post, "commentCountTv");
        // Each tap on the first comment's star switches the like and its count between 1 and 2.
        assertEquals("点赞成功", Ui.toastOf(all, "starLayout"));
        assertEquals("2", Ui.text(all, "startCountTv"));
        assertEquals("取消点赞成功", Ui.toastOf(all, "starLayout"));
        assertEquals("1", Ui.text(all, "startCountTv"));
        // With comment 401 deleted on the server, the next like fails and the count stays at 1, so
        // the first row is comment 401.
        server.table("comments").removeIf(c -> ((JSONObject) c).getIntValue("id") == 401);
        assertEquals("点赞失败", Ui.toastOf(all, "starLayout"));
        assertEquals("1", Ui.text(all, "startCountTv"));
    }

    @Test
    public void followButtonShowsMutualFollowing() throws Exception {
        Activity post = Ui.openText(home("token-user1"), "岳麓山春日徒步路线");
        // When user 1 and the author follow each other the button reads 互相关注. A tap shows +关注, and
        // the next tap's toast brings back 互相关注.
        assertEquals("互相关注", Ui.text(post, "flowTv"));
        Ui.click(post, "flowTv");
        assertEquals("+关注", Ui.text(post, "flowTv"));
        assertEquals("相互关注", Ui.toastOf(post, "flowTv"));
        assertEquals("互相关注", Ui.text(post, "flowTv"));
    }
}
