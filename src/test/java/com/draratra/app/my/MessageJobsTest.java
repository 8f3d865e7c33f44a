package com.draratra.app.my;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.Ui;
import com.draratra.app.utils.SpCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's message jobs: my messages, replying to and liking a comment, chatting (J64–J66). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.fresh();
        SpCache.putBoolean2("APP_FIRST_START", true);
    }

    private JSONObject row(String table, Object id) {
        return Me.row(server, table, id);
    }

    private static void send(Activity activity, String id, String text) throws InterruptedException {
        Ui.type(activity, id, text);
        ((TextView) Ui.view(activity, id)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        Ui.settle();
    }

    @Test
    public void j64_readMyMessages() throws Exception {
        Activity main = Me.tab("token-user1");
        Me.click(main, "messageIv");
        assertNotNull(Ui.shown(main, "留言"));
        assertEquals("2", Ui.text(main, "redCountTv"));
        Ui.clickText(main, "评论");
        Activity messages = Ui.next(main);

        assertNotNull(Ui.shown(messages, "照片拍得真好看"));
        assertEquals(View.GONE, Ui.view(messages, "commentCountTv").getVisibility());
        assertTrue(row("comments", 406).getBooleanValue("read"));
        assertEquals("2", Ui.text(messages, "chatCountTv"));

        Ui.clickText(messages, "私信");
        assertNotNull(Ui.shown(messages, "岳麓山的路线能分享一下吗？"));
        Me.menu(Me.rowOf(messages, "溪边小鹿"), 0);
        assertEquals(1, row("messages", 1403).getIntValue("isRead"));
        assertEquals("1", Ui.text(messages, "chatCountTv"));
        Me.menu(Me.rowOf(messages, "溪边小鹿"), 1);
        assertTrue(row("messages", 1403).getJSONArray("hiddenFor").contains(1));
        assertNull(Ui.shown(messages, "岳麓山的路线能分享一下吗？"));
        Ui.click(messages, "tv_all_read");
        assertEquals(1, row("messages", 1402).getIntValue("isRead"));
        assertEquals(View.GONE, Ui.view(messages, "chatCountTv").getVisibility());

        Ui.clickText(messages, "点赞");
        assertNotNull(Ui.shown(messages, "赞了你的帖子"));
        assertNotNull(Ui.shown(messages, "路线很详细，周末就去！"));
        assertTrue(row("praises", 501).getBooleanValue("read"));

        Ui.clickText(messages, "通知");
        assertNotNull(Ui.shown(messages, "您的订单202404080800001003已发货，请注意查收。"));
        assertTrue(row("notices", 1502).getJSONArray("readBy").contains(1));
        assertEquals(View.GONE, Ui.view(messages, "notifyCountTv").getVisibility());
    }

    @Test
    public void j65_replyToACommentAndLikeIt() throws Exception {
        Activity main = Me.tab("token-user1");
        Me.click(main, "messageIv");
        Ui.clickText(main, "评论");
        Activity messages = Ui.next(main);
        Me.tap(Me.rowOf(messages, "照片拍得真好看"), "tv_reply");
        assertEquals(View.VISIBLE, Ui.view(messages, "ll_input").getVisibility());
        send(messages, "inputEt", "谢谢夸奖");
        assertEquals("回复成功", Ui.toast());
        JSONObject reply = Me.last(server, "comments");
        assertEquals("谢谢夸奖", reply.getString("commentContent"));
        assertEquals("406", reply.getString("commentPid"));

        Activity thread = Me.openText(messages, "照片拍得真好看");
        assertEquals("青禾小筑", Ui.text(thread, "headerNameTv"));
        assertNotNull(Ui.shown(thread, "谢谢夸奖"));
        send(thread, "inputEt", "欢迎再来");
        assertEquals("回复成功", Ui.toast());
        assertNotNull(Ui.shown(thread, "欢迎再来"));
        Ui.click(thread, "starLayout");
        assertEquals("点赞成功", Ui.toast());
        assertEquals("1", Ui.text(thread, "startCountTv"));
        assertTrue(Ui.view(thread, "starLayout").isSelected());
        JSONObject like = Me.last(server, "praises");
        assertEquals("406", like.getString("praiseId"));
        assertEquals("1", like.getString("userId"));
    }

    @Test
    public void j66_chatWithAUser() throws Exception {
        Activity fans = Me.open(Me.tab("token-user1"), "fansLayout");
        Activity home = Me.openText(fans, "青禾小筑");
        assertEquals("已关注", Ui.text(home, "flowTv"));
        Activity chat = Me.open(home, "chatTv");
        assertNotNull(Ui.shown(chat, "有的，山景大床房还有两间。"));
        Ui.type(chat, "sendTextEt", "那我订一间");
        Ui.click(chat, "sendBtn");
        assertEquals("", Ui.text(chat, "sendTextEt"));
        assertNotNull(Ui.shown(chat, "那我订一间"));
        JSONObject sent = Me.last(server, "messages");
        assertEquals("2", sent.getString("acceptUserid"));
        assertEquals("那我订一间", sent.getString("content"));
    }

    @Test
    public void emptyRepliesAndMessagesAreRefused() throws Exception {
        Activity main = Me.tab("token-user1");
        Me.click(main, "messageIv");
        Ui.clickText(main, "评论");
        Activity messages = Ui.next(main);
        int comments = server.table("comments").size();
        send(messages, "inputEt", "没选回复谁");
        assertEquals("回复失败，请重试", Ui.toast());
        Me.tap(Me.rowOf(messages, "照片拍得真好看"), "tv_reply");
        send(messages, "inputEt", "");
        assertEquals("回复内容为空", Ui.toast());
        assertEquals(comments, server.table("comments").size());

        Ui.clickText(messages, "私信");
        Activity chat = Me.openText(messages, "有的，山景大床房还有两间。");
        int sent = server.table("messages").size();
        Ui.click(chat, "sendBtn");
        assertEquals("私信内容不能为空", Ui.toast());
        assertEquals(sent, server.table("messages").size());
    }
}
