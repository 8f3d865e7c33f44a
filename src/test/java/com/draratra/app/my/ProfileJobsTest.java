/*
 * Tests the Me tab's profile screens against the StubServer's seed data. These cover the summary,
 * the profile editor and its checks, and the user's homepage tabs. They also cover deleting one's
 * own Q&A and video, fans and follows, friend search and collections. Screens open from the Me tab
 * through Me.open and are filled with Ui helpers. Results are checked against both the views and
 * the server rows they should change, such as users row 1 after an edit. The counts and titles
 * asserted come from that seed data, so they move with it.
 */
package com.draratra.app.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draratra.app.Outside;
import com.draratra.app.Ui;
import com.draratra.app.ui.profile.ProfileVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's profile jobs: my summary, editing it, homepages, fans and follows, friends, collections. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Kept from setUp so tests can read the users, questions, videos, follows and userSearches
     * rows.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.returning();
    }

    @Test
    public void seeMyProfileSummary() throws Exception {
        Activity main = Me.tab("token-user1");
        assertEquals("山野行者", Me.text(main, "nickNameTv"));
        assertEquals("走遍青山绿水", Me.text(main, "tv_sign"));
        // Summary values are compared as shown, with their label prefixes included.
        assertEquals("芽芽ID:100001", Me.text(main, "tv_mine_id"));
        assertEquals("2", Me.text(main, "fansCount"));
        assertEquals("1", Me.text(main, "flowCount"));
        assertEquals("4", Me.text(main, "starCount"));
        assertEquals("芽芽：36", Me.text(main, "tv_czb"));
        assertEquals("积分：1500", Me.text(main, "tv_vip_jf"));
        // For user 1 both the level icon and the red point are visible, and the invite-code entry
        // is offered.
        assertEquals(View.VISIBLE, Me.view(main, "iv_lv").getVisibility());
        assertEquals(View.VISIBLE, Me.view(main, "redPointTv").getVisibility());
        assertNotNull(Ui.shown(main, "填写邀请码"));
    }

    @Test
    public void summaryOfAUserWithoutMobile() throws Exception {
        Activity main = Me.tab("token-user3");
        // User 3 has no mobile number; the summary must still show the nickname.
        assertEquals("微信旅人", Me.text(main, "nickNameTv"));
    }

    @Test
    public void editMyProfile() throws Exception {
        Activity main = Me.tab("token-user1");
        Activity edit = Me.open(main, "modifyIv");
        // The editor opens pre-filled with the current nickname.
        assertEquals("山野行者", Ui.text(edit, "cet_nick_name"));
        // set_image starts a picture pick, answered by Outside.pick; the picture is uploaded, and
        // headUrl later points under the server's file/ path.
        Ui.click(edit, "set_image");
        Outside.pick(edit, "avatar.png");
        Ui.type(edit, "cet_nick_name", "山野新名");
        Ui.click(edit, "tv_sex");
        Ui.choose(edit, "女");
        Ui.click(edit, "tv_birthday");
        // The month is passed as null; the saved birth must still start 1992-05-15, so month 05 is
        // kept.
        Ui.choose(edit, "1992", null, "15");
        Ui.click(edit, "tv_address");
        // The three address levels are stored joined with no separator in resident.
        Ui.choose(edit, "湖南省", "长沙市", "开福区");
        Ui.type(edit, "cet_e_mail", "new@example.com");

        // Submitting toasts success and finishes the editor. The Me tab then shows the new
        // nickname without being reopened.
        assertEquals("个人资料修改成功", Ui.toastOf(edit, "sumitBth"));
        assertTrue(edit.isFinishing());
        JSONObject me = Ui.row(server, "users", 1);
        assertEquals("山野新名", me.getString("nickname"));
        assertEquals("女", me.getString("sex"));
        assertTrue(me.getString("birth"), me.getString("birth").matches("1992-05-15.*"));
        assertEquals("湖南省长沙市开福区", me.getString("resident"));
        assertEquals("new@example.com", me.getString("email"));
        assertTrue(me.getString("headUrl").startsWith(server.baseUrl() + "file/"));
        assertEquals("山野新名", Me.text(main, "nickNameTv"));
    }

    @Test
    public void nicknameRequiredAndEmailChecked() throws Exception {
        Activity edit = Me.open(Me.tab("token-user1"), "modifyIv");
        Ui.type(edit, "cet_nick_name", "");
        // An empty nickname is refused before the e-mail is looked at.
        assertEquals("请输入昵称", Ui.toastOf(edit, "sumitBth"));

        Ui.type(edit, "cet_nick_name", "山野行者");
        Ui.type(edit, "cet_e_mail", "walker@example");
        // An e-mail whose domain has no dot fails the check; the editor stays open and the stored
        // e-mail keeps its old value.
        assertEquals("请输入正确的邮箱", Ui.toastOf(edit, "sumitBth"));
        assertFalse(edit.isFinishing());
        assertEquals("walker@example.com", Ui.row(server, "users", 1).getString("email"));

        // No e-mail at all is allowed, and clears it.
        Ui.type(edit, "cet_e_mail", "");
        // An empty e-mail passes the check and is saved as empty.
        assertEquals("个人资料修改成功", Ui.toastOf(edit, "sumitBth"));
        assertEquals("", Ui.row(server, "users", 1).getString("email"));
    }

    @Test
    public void seeMyHomepageTabs() throws Exception {
        // travelsLayout opens the user's own homepage, with counts 1 Q&A, 2 posts and 1 video.
        Activity home = Me.open(Me.tab("token-user1"), "travelsLayout");
        assertEquals("山野行者", Ui.text(home, "nickNameTv"));
        assertEquals("走遍青山绿水", Ui.text(home, "tv_sign"));
        assertEquals("1", Ui.text(home, "qaCountTv"));
        assertEquals("2", Ui.text(home, "postCountTv"));
        assertEquals("1", Ui.text(home, "videoCountTv"));
        // On one's own homepage the chat button is hidden and publish is shown.
        assertEquals(View.GONE, Ui.view(home, "chatTv").getVisibility());
        assertEquals(View.VISIBLE, Ui.view(home, "tv_publish").getVisibility());
        assertNotNull(Ui.shown(home, "长沙夜宵地图"));
        assertNotNull(Ui.shown(home, "靖港古镇有什么必吃的？"));
        assertEquals(1, ((RecyclerView) Ui.view(home, "rv_list")).getAdapter().getItemCount());
    }

    @Test
    public void deleteMyOwnQa() throws Exception {
        Activity home = Me.open(Me.tab("token-user1"), "qaLayout");
        // Deleting takes a long press, the 删除 item and then the confirm dialog. Question 203
        // leaves the server while post 102 stays.
        Me.longPress(home, "靖港古镇有什么必吃的？");
        Me.item("删除");
        assertNotNull(Ui.shown(home, "确定是否删除？"));
        Ui.clickText(home, "确定");
        assertEquals("删除问答成功", Ui.toast());
        assertNull(Ui.row(server, "questions", 203));
        assertNotNull(Ui.row(server, "posts", 102));
    }

    @Test
    public void deleteMyOwnVideoInThePlayer() throws Exception {
        Activity home = Me.open(Me.tab("token-user1"), "videoLayout");
        // Looked up inside ProfileVideoFragment, so the video tab's list is the one found.
        RecyclerView grid = (RecyclerView) Ui.in(Ui.fragment(home, ProfileVideoFragment.class), "rv_list");
        // The first grid cell opens the player on that video.
        Activity player = Ui.open(home, grid.getChildAt(0));
        assertEquals("大围山云海", Ui.text(player, "titleTv"));
        Ui.clickText(player, "删除");
        assertEquals("删除视频成功", Ui.toast());
        assertNull(Ui.row(server, "videos", 702));
        // After deleting, both the player's first list and the homepage grid's data are empty, so
        // the homepage updates without being reopened.
        assertEquals(0, Ui.all(player.getWindow().getDecorView(), RecyclerView.class).get(0).getAdapter().getItemCount());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
    }

    @Test
    public void seeMyFansAndFollowBack() throws Exception {
        Activity main = Me.tab("token-user1");
        Activity fans = Me.open(main, "fansLayout");
        assertNotNull(Ui.shown(fans, "青禾小筑"));
        assertNotNull(Ui.shown(fans, "互相关注"));
        // A fan not yet followed back shows +关注. Tapping it adds a follows row with followerId 1
        // and userId 4, and the label turns to 互相关注.
        View deer = Me.rowOf(fans, "溪边小鹿");
        assertEquals("+关注", Ui.text(deer, "tv_follow"));
        Ui.tap(deer, "tv_follow");
        assertEquals("关注成功", Ui.toast());
        assertEquals("互相关注", Ui.text(Me.rowOf(fans, "溪边小鹿"), "tv_follow"));
        assertTrue(server.table("follows").stream().anyMatch(f -> "1".equals(((JSONObject) f).getString("followerId"))
                && "4".equals(((JSONObject) f).getString("userId"))));

        // The follow list then shows both followed users.
        Activity follows = Me.open(main, "followLayout");
        assertNotNull(Ui.shown(follows, "溪边小鹿"));
        assertNotNull(Ui.shown(follows, "青禾小筑"));
    }

    @Test
    public void findFriends() throws Exception {
        Activity find = Me.open(Me.tab("token-user1"), "iv_search_friends");
        assertNotNull(Ui.shown(find, "青禾"));
        // Searching shows a matching user. Clearing the box brings back the history, which now
        // holds the term just searched.
        Ui.search(find, "溪边");
        assertNotNull(Ui.shown(find, "溪边小鹿"));

        Ui.type(find, "sbEt", "");
        Ui.settle();
        assertNotNull(Ui.shown(find, "溪边"));
        // Clearing history removes the term, hides historyLayout and empties the userSearches
        // table.
        Ui.click(find, "clearHistoryTv");
        assertNull(Ui.shown(find, "溪边"));
        assertEquals(View.GONE, Ui.view(find, "historyLayout").getVisibility());
        assertTrue(server.table("userSearches").isEmpty());
    }

    @Test
    public void seeMyCollections() throws Exception {
        Activity collect = Me.open(Me.tab("token-user1"), "collectLayout");
        // Tab labels carry counts (1 Q&A, 2 travel notes, 1 video), and the Q&A tab shows first.
        assertEquals("问答 1", Ui.text(collect, "qaTv"));
        assertEquals("游记 2", Ui.text(collect, "travelsTv"));
        assertEquals("视频 1", Ui.text(collect, "videoTv"));
        assertNotNull(Ui.shown(collect, "岳麓山徒步需要准备什么装备？"));
        Ui.click(collect, "travelsTv");
        assertNotNull(Ui.shown(collect, "岳麓山春日徒步路线"));
        // The travels list holds 2 items, matching its tab label.
        assertEquals(2, ((RecyclerView) Me.rowOf(collect, "岳麓山春日徒步路线").getParent()).getAdapter().getItemCount());
    }
}
