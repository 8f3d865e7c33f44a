/*
 * Tests the screens reached from the Me tab's message icon. These cover the four message pages
 * (comments, private messages, likes, notices), replying to and liking a comment, and chatting
 * with another user. Each step acts through the Me and Ui helpers, then checks both the screen and
 * the StubServer's tables. A read mark, reply or sent message must therefore reach the server rows
 * asserted. comments is the shared entry point: user 1's message screen opened on its 评论 page.
 */
package com.draratra.app.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's message jobs: my messages, replying to and liking a comment, chatting. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Kept from setUp so tests can read the rows and table sizes their actions change.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.returning();
    }

    /** My messages on their 评论 page, from the Me tab's message icon. */
    private static Activity comments() throws Exception {
        Activity main = Me.tab("token-user1");
        Me.click(main, "messageIv");
        return Ui.openText(main, "评论");
    }

    @Test
    public void readMyMessages() throws Exception {
        Activity main = Me.tab("token-user1");
        Me.click(main, "messageIv");
        assertNotNull(Ui.shown(main, "留言"));
        // Before the comments page opens, the unread badge shows 2.
        assertEquals("2", Ui.text(main, "redCountTv"));
        Activity messages = Ui.openText(main, "评论");

        assertNotNull(Ui.shown(messages, "照片拍得真好看"));
        // Opening the comments page hides its unread badge and marks comment 406 read on the
        // server.
        assertEquals(View.GONE, Ui.view(messages, "commentCountTv").getVisibility());
        assertTrue(Ui.row(server, "comments", 406).getBooleanValue("read"));
        assertEquals("2", Ui.text(messages, "chatCountTv"));

        Ui.clickText(messages, "私信");
        assertNotNull(Ui.shown(messages, "岳麓山的路线能分享一下吗？"));
        // Swipe action 0 on a chat row marks message 1403 read, so the private count drops from 2
        // to 1.
        Ui.swipe(Me.rowOf(messages, "溪边小鹿"), 0);
        assertEquals(1, Ui.row(server, "messages", 1403).getIntValue("isRead"));
        assertEquals("1", Ui.text(messages, "chatCountTv"));
        // Swipe action 1 adds user 1 to the message's hiddenFor list, and the row leaves the page.
        Ui.swipe(Me.rowOf(messages, "溪边小鹿"), 1);
        assertTrue(Ui.row(server, "messages", 1403).getJSONArray("hiddenFor").contains(1));
        assertNull(Ui.shown(messages, "岳麓山的路线能分享一下吗？"));
        // Mark-all-read sets the remaining message 1402 read and hides the private count.
        Ui.click(messages, "tv_all_read");
        assertEquals(1, Ui.row(server, "messages", 1402).getIntValue("isRead"));
        assertEquals(View.GONE, Ui.view(messages, "chatCountTv").getVisibility());

        Ui.clickText(messages, "点赞");
        assertNotNull(Ui.shown(messages, "赞了你的帖子"));
        assertNotNull(Ui.shown(messages, "路线很详细，周末就去！"));
        // Just showing the likes page marks like 501 read.
        assertTrue(Ui.row(server, "praises", 501).getBooleanValue("read"));

        Ui.clickText(messages, "通知");
        assertNotNull(Ui.shown(messages, "您的订单202404080800001003已发货，请注意查收。"));
        // Notices record their readers in a readBy list rather than a flag, so user 1 is added to
        // it.
        assertTrue(Ui.row(server, "notices", 1502).getJSONArray("readBy").contains(1));
        assertEquals(View.GONE, Ui.view(messages, "notifyCountTv").getVisibility());
    }

    @Test
    public void replyToACommentAndLikeIt() throws Exception {
        Activity messages = comments();
        // The row's reply item opens the input bar; sending posts a comment whose commentPid is
        // the replied comment's id, 406.
        Ui.tap(Me.rowOf(messages, "照片拍得真好看"), "tv_reply");
        assertEquals(View.VISIBLE, Ui.view(messages, "ll_input").getVisibility());
        Ui.send(messages, "inputEt", "谢谢夸奖");
        assertEquals("回复成功", Ui.toast());
        JSONObject reply = Ui.last(server, "comments");
        assertEquals("谢谢夸奖", reply.getString("commentContent"));
        assertEquals("406", reply.getString("commentPid"));

        // Clicking the comment opens its thread, with the author in the header and the reply just
        // sent.
        Activity thread = Ui.openText(messages, "照片拍得真好看");
        assertEquals("青禾小筑", Ui.text(thread, "headerNameTv"));
        assertNotNull(Ui.shown(thread, "谢谢夸奖"));
        Ui.send(thread, "inputEt", "欢迎再来");
        assertEquals("回复成功", Ui.toast());
        assertNotNull(Ui.shown(thread, "欢迎再来"));
        // Liking the thread's comment shows a count of 1 and a selected star, and records a praise
        // with praiseId 406 for user 1.
        assertEquals("点赞成功", Ui.toastOf(thread, "starLayout"));
        assertEquals("1", Ui.text(thread, "startCountTv"));
        assertTrue(Ui.view(thread, "starLayout").isSelected());
        JSONObject like = Ui.last(server, "praises");
        assertEquals("406", like.getString("praiseId"));
        assertEquals("1", like.getString("userId"));
    }

    @Test
    public void chatWithAUser() throws Exception {
        // The chat is reached through the fans list and that user's homepage, where the follow
        // label already reads 已关注.
        Activity fans = Me.open(Me.tab("token-user1"), "fansLayout");
        Activity home = Ui.openText(fans, "青禾小筑");
        assertEquals("已关注", Ui.text(home, "flowTv"));
        Activity chat = Me.open(home, "chatTv");
        assertNotNull(Ui.shown(chat, "有的，山景大床房还有两间。"));
        Ui.type(chat, "sendTextEt", "那我订一间");
        Ui.click(chat, "sendBtn");
        // The input clears once the message is sent, and the message row goes to user 2.
        assertEquals("", Ui.text(chat, "sendTextEt"));
        assertNotNull(Ui.shown(chat, "那我订一间"));
        JSONObject sent = Ui.last(server, "messages");
        assertEquals("2", sent.getString("acceptUserid"));
        assertEquals("那我订一间", sent.getString("content"));

        // Two quick messages, sent within the same second, show in the order sent.
        Ui.type(chat, "sendTextEt", "明天到");
        Ui.click(chat, "sendBtn");
        // The object Ui.last returned for the first message is given the second message's
        // sendTime, so the order cannot rest on the timestamps differing.
        sent.put("sendTime", Ui.last(server, "messages").getString("sendTime"));
        // A fresh chat screen reloads the list; its last two children must be the two messages in
        // send order.
        RecyclerView rows = (RecyclerView) Ui.view(Me.open(home, "chatTv"), "list");
        int n = rows.getChildCount();
        assertEquals("那我订一间", Ui.text(rows.getChildAt(n - 2), "textTv"));
        assertEquals("明天到", Ui.text(rows.getChildAt(n - 1), "textTv"));
    }

    @Test
    public void emptyRepliesAndMessagesAreRefused() throws Exception {
        Activity messages = comments();
        int comments = server.table("comments").size();
        // Sending before choosing a comment to reply to fails; an empty reply is refused with its
        // own toast.
        Ui.send(messages, "inputEt", "没选回复谁");
        assertEquals("回复失败，请重试", Ui.toast());
        Ui.tap(Me.rowOf(messages, "照片拍得真好看"), "tv_reply");
        Ui.send(messages, "inputEt", "");
        assertEquals("回复内容为空", Ui.toast());
        // Neither refused reply may add a comments row.
        assertEquals(comments, server.table("comments").size());

        Ui.clickText(messages, "私信");
        Activity chat = Ui.openText(messages, "有的，山景大床房还有两间。");
        int sent = server.table("messages").size();
        // An empty private message is refused before anything reaches the messages table.
        assertEquals("私信内容不能为空", Ui.toastOf(chat, "sendBtn"));
        assertEquals(sent, server.table("messages").size());
    }
}
