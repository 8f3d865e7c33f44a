/*
 * Robolectric tests drive the Find tab of MainActivity through its four inner pages: the video
 * grid with its label tabs and player, the photo wall, the day albums and the panoramas. All
 * requests go to the stub server that setUp gets back. Each test taps views found by resource name
 * and then checks the screen, the next started Intent or the rows now in the server's tables.
 * findTab must run first, because it starts the main screen and moves it to the Find tab; player
 * builds on that result. The private helpers read lists and tables the same way for every test.
 */
package com.draratra.app.find;

import android.Manifest;
import android.app.Activity;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.aliyun.apsara.alivclittlevideo.activity.VideoListActivity;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Ui;
import com.draratra.app.ui.find.DayPhotoDetailActivity;
import com.draratra.app.ui.find.DayPhotoListActivity;
import com.draratra.app.ui.find.FindPhotoActivity;
import com.draratra.app.ui.find.FindPhotoFragment;
import com.draratra.app.ui.find.FindVedioFragment;
import com.draratra.app.ui.find.PhotoAlbumActivity;
import com.draratra.app.ui.find.PhotoAlbumFragment;
import com.draratra.app.ui.find.OverallViewFragment;
import com.draratra.app.ui.find.SearchVideoActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.publish.MapLocationShowActivity;
import com.draratra.app.ui.user.LoginActivity;
import com.draratra.app.ui.web.X5WebActivity;
import com.draratra.app.views.X5WebView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab (tab 1 of the main screen). */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    /**
     * Stub server for the current test, set again in every setUp; tests seed its tables before
     * starting an activity and read them after a tap.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in with token-user1, which is why the like, collect and follow
        // checks below look for rows with userId 1.
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void watchVideosByLabel() throws Exception {
        MainActivity main = findTab();
        View page = Ui.fragment(main, FindVedioFragment.class);
        // On the default first label tab the grid holds 4 videos; count reads the adapter's data,
        // so an empty-view row never counts.
        assertEquals(4, count(list(page, "rv_list")));

        // The label tabs: 全部, then the server's 风景, 户外, 人文.
        Ui.all(page, ClipPagerTitleView.class).get(1).performClick();
        // Lets the label's request finish before the grid is fetched again and read.
        Ui.settle();
        RecyclerView grid = list(page, "rv_list");
        // Picking index 1, the first server label, narrows the grid to 2 videos, and row 1's
        // address is checked before it is opened.
        assertEquals(2, count(grid));
        assertEquals("长沙市.岳麓区.橘子洲", Ui.text(grid.getChildAt(1), "addressTv"));

        // Ui.open taps the row and returns the activity it started; the player must show the same
        // video the grid row showed.
        Activity player = Ui.open(main, grid.getChildAt(1));
        assertTrue(player instanceof VideoListActivity);
        assertEquals("长沙市.岳麓区.橘子洲", Ui.text(player, "addressTv"));
        assertEquals("青禾小筑", Ui.text(player, "nickNameTv"));
    }

    @Test
    public void pagingPastTheLastVideoLoadsTheNextPage() throws Exception {
        // Ten extra videos, ids 7100 to 7109, all by publishUserid 2, with the seconds of
        // createTime running from 10 to 19. Added to the 4 seeded videos, that makes 14 in all.
        for (int i = 0; i < 10; i++) {
            JSONObject video = new JSONObject();
            video.put("id", 7100 + i);
            video.put("title", "旧视频" + i);
            video.put("publishUserid", 2);
            video.put("createTime", "2023-01-01 00:00:" + (10 + i));
            server.table("videos").add(video);
        }
        MainActivity main = findTab();
        RecyclerView grid = list(Ui.fragment(main, FindVedioFragment.class), "rv_list");
        // The first page brings 12 of the 14 videos into the grid.
        assertEquals(12, count(grid));
        Activity player = Ui.open(main, grid.getChildAt(0));
        // The player on the first video shows no 删除 entry to the signed-in user.
        assertNull(Ui.shown(player, "删除"));

        // The grid's page 1 holds 12 of the 14; the last of them asks the grid for page 2.
        RecyclerView pages = Ui.all(player.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Position 11 is the last video of page 1. Reaching it makes the player ask for page 2,
        // and afterwards both the player's adapter and the grid hold all 14, so the grid takes in
        // the pages the player loads.
        pages.scrollToPosition(11);
        Ui.settle();
        assertEquals(14, pages.getAdapter().getItemCount());
        assertEquals(14, count(grid));
        // Position 13 is the last of the 14. It shows 旧视频0, the seeded video whose createTime has
        // the lowest seconds value, 10.
        pages.scrollToPosition(13);
        Ui.settle();
        assertEquals("旧视频0", Ui.text(player, "titleTv"));
    }

    @Test
    public void searchVideos() throws Exception {
        MainActivity main = findTab();
        // The searchBtn inside the video fragment opens the video search screen.
        Activity search = Ui.open(main, Ui.in(Ui.fragment(main, FindVedioFragment.class), "searchBtn"));
        assertTrue(search instanceof SearchVideoActivity);

        // Searching for 古镇 leaves exactly one result, and opening it shows that video's address.
        Ui.search(search, "古镇");
        RecyclerView grid = list(search.getWindow().getDecorView(), "searchResultList");
        assertEquals(1, count(grid));

        assertEquals("长沙市.望城区.靖港古镇", Ui.text(Ui.open(search, grid.getChildAt(0)), "addressTv"));
    }

    @Test
    public void likeCollectFollowCommentAndLocateInThePlayer() throws Exception {
        Activity player = player(findTab());
        assertEquals("古镇夜景", Ui.text(player, "titleTv"));
        // A like raises praiseTv from 0 to 1 and stores a praises row keyed by the video id 703
        // for user 1; the collect and follow taps that follow work the same way.
        Ui.click(player, "praiseTv");
        assertEquals("1", Ui.text(player, "praiseTv"));
        assertTrue(has("praises", "praiseId", 703, "userId", 1));
        Ui.click(player, "collectTv");
        assertTrue(Ui.view(player, "collectTv").isSelected());
        assertEquals("1", Ui.text(player, "collectTv"));
        assertTrue(has("collections", "collectionId", 703, "userId", 1));
        Ui.click(player, "flowTv");
        assertEquals("已关注", Ui.text(player, "flowTv"));
        // A follow row holds the author's id (4) as userId and the signed-in user as followerId.
        assertTrue(has("follows", "userId", 4, "followerId", 1));

        // Opening the comment panel shows 0 comments. Sending one updates both the panel's count
        // and the number on commentTv, and stores the text under commentId 703.
        Ui.click(player, "commentTv");
        assertEquals("0条评论", Ui.text(player, "commetCountTv"));
        Ui.send(player, "commentEt", "夜景真美");
        assertEquals("1条评论", Ui.text(player, "commetCountTv"));
        assertEquals("1", Ui.text(player, "commentTv"));
        assertTrue(has("comments", "commentId", 703, "commentContent", "夜景真美"));

        // Tapping the address opens the map screen. The address extra has no dots, and the latlng
        // extra carries the video's position.
        Ui.click(player, "addressTv");
        Intent map = shadowOf(player).getNextStartedActivity();
        assertEquals(MapLocationShowActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("长沙市望城区靖港古镇", map.getStringExtra("address"));
        assertEquals(28.4853, ((LatLng) map.getParcelableExtra("latlng")).latitude, 1e-6);
    }

    @Test
    public void playerStopsLoggedOutTapsAndEmptyComments() throws Exception {
        Activity player = player(findTab());
        // The token is cleared only after the player is open. The like tap is then sent to
        // LoginActivity, and the count and the table stay unchanged.
        APP.getInstance().clearToken();
        Ui.click(player, "praiseTv");
        assertEquals(LoginActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", Ui.text(player, "praiseTv"));
        assertTrue(!has("praises", "praiseId", 703, "userId", 1));

        // With the token back, sending an empty comment gives only a toast and the count stays at
        // 0.
        APP.getInstance().saveToken("token-user1");
        Ui.click(player, "commentTv");
        Ui.send(player, "commentEt", "");
        assertEquals("请输入评论", Ui.toast());
        assertEquals("0条评论", Ui.text(player, "commetCountTv"));
    }

    @Test
    public void browsePhotoAlbumsByDay() throws Exception {
        MainActivity main = findTab();
        // Inner page 2 of vp_pager is the photo album list, which has 2 albums.
        Ui.page(main, "vp_pager", 2);
        RecyclerView albums = list(Ui.fragment(main, PhotoAlbumFragment.class), "rv_list_p");
        assertEquals(2, count(albums));

        Activity album = Ui.open(main, Ui.in(albums.getChildAt(0), "iv_img_l"));
        assertTrue(album instanceof PhotoAlbumActivity);
        assertEquals("共2图", Ui.text(album, "tv_count"));
        // Tapping the photo count opens the day list, the next activity the album started, which
        // holds 2 photos.
        Ui.click(album, "tv_count");
        Activity day = Ui.next(album);
        assertTrue(day instanceof DayPhotoListActivity);
        RecyclerView photos = list(day.getWindow().getDecorView(), "rv_list");
        assertEquals(2, count(photos));

        Activity detail = Ui.open(day, photos.getChildAt(1));
        assertTrue(detail instanceof DayPhotoDetailActivity);
        assertEquals("青禾小筑", Ui.text(detail, "tv_name"));
        Ui.click(detail, "tv_go_post");
        // The detail's tv_go_post passes post 106 as a string extra named postId.
        assertEquals("106", shadowOf(detail).getNextStartedActivity().getStringExtra("postId"));
    }

    @Test
    public void browseThePhotoWall() throws Exception {
        MainActivity main = findTab();
        // Inner page 1 is the photo wall. RecyclerViewE wraps the RecyclerView, and its raw
        // adapter count of 11 is read directly instead of through count.
        Ui.page(main, "vp_pager", 1);
        RecyclerView wall = ((RecyclerViewE) Ui.in(Ui.fragment(main, FindPhotoFragment.class), "list")).getListView();
        assertEquals(11, wall.getAdapter().getItemCount());

        Activity photo = Ui.open(main, wall.getChildAt(0));
        assertTrue(photo instanceof FindPhotoActivity);
        // Tapping 查看 on a wall photo opens PostDetailActivity with postId "106".
        Ui.clickText(photo, "查看");
        Intent post = shadowOf(photo).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("106", post.getStringExtra("postId"));
    }

    @Test
    public void browsePanoramas() throws Exception {
        MainActivity main = findTab();
        Ui.page(main, "vp_pager", 3);
        View page = Ui.fragment(main, OverallViewFragment.class);
        // The default order lists three panoramas. titles puts a space after every title, so the
        // expected strings end with a space.
        assertEquals("岳麓山全景 橘子洲全景 天心阁全景 ", titles(list(page, "rv_list")));
        EditText box = (EditText) Ui.in(page, "sbEt");
        box.setText("橘子");
        // The search runs on the IME search action, not on every text change, so the list stays as
        // it was until the action fires.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle();
        assertEquals("橘子洲全景 ", titles(list(page, "rv_list")));
        // The box is emptied before tapping 最新 so that sort shows all three panoramas again, in
        // reverse order.
        box.setText("");
        tap(page, "最新");
        assertEquals("天心阁全景 橘子洲全景 岳麓山全景 ", titles(list(page, "rv_list")));

        // The permission is granted before opening. Without it X5WebActivity asks for it and
        // finishes if it is refused, as the next test shows.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity web = Ui.open(main, list(page, "rv_list").getChildAt(0));
        assertTrue(web instanceof X5WebActivity);
        WebView view = (WebView) ((X5WebView) Ui.view(web, "x5_webView")).getView();
        // The first row under 最新 loads the server's vr page with id 953 and appType=1.
        assertEquals(server.baseUrl() + "/vr?id=953&appType=1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void panoramaNeedsThePhoneStatePermission() throws Exception {
        // X5WebActivity is started straight from an Intent with title and url extras, and no
        // permission is granted.
        Intent intent = new Intent().putExtra("title", "岳麓山全景").putExtra("url", server.baseUrl() + "/vr?id=951&appType=1");
        Activity web = Ui.start(X5WebActivity.class, intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Feeding back a refusal for the request the activity made makes it show a toast and
        // finish.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Ui.settle();
        assertEquals("请申请权限后进入", Ui.toast());
        assertTrue(web.isFinishing());
    }

    /** The main screen on the Find tab, its first page (videos) loaded. */
    private static MainActivity findTab() throws Exception {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // Page 1 of the outer viewPager is the Find tab; its first inner page, the videos, is
        // loaded by the time this returns.
        Ui.page(main, "viewPager", 1);
        return main;
    }

    /** The player opened on 古镇夜景 (label 人文, by 溪边小鹿) from the Find tab's grid. */
    private static Activity player(MainActivity main) throws Exception {
        View page = Ui.fragment(main, FindVedioFragment.class);
        // Index 3 of the label tabs is 人文, and row 0 of that label is the video 古镇夜景.
        Ui.all(page, ClipPagerTitleView.class).get(3).performClick();
        Ui.settle();
        return Ui.open(main, list(page, "rv_list").getChildAt(0));
    }

    /**
     * Scans a table for a row that matches both pairs. Values are compared as strings, so 703
     * matches a stored 703 or "703", and a row that lacks a key never matches.
     */
    private boolean has(String table, String key1, Object value1, String key2, Object value2) {
        for (Object o : server.table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value1).equals(row.getString(key1)) && String.valueOf(value2).equals(row.getString(key2))) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView list(View root, String name) {
        return (RecyclerView) Ui.in(root, name);
    }

    /** The rows a list shows (a BaseQuickAdapter counts its empty view as a row). */
    private static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A BaseQuickAdapter's item count includes its empty view, so for those adapters the data
        // size is the number of rows; other adapters report their item count.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    /** The titles a panorama list shows, in order. */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        // Reads the child at each index up to count, so every row has to be laid out for its title
        // to be read.
        for (int i = 0; i < count(list); i++) {
            titles.append(Ui.text(list.getChildAt(i), "tv_title")).append(' ');
        }
        return titles.toString();
    }

    /** Clicks the text view with this text in this page. */
    private static void tap(View root, String text) throws InterruptedException {
        // Clicks the first TextView whose whole text equals the given text, then settles. If no
        // view matches, it throws AssertionError so the test fails and names the text.
        for (TextView view : Ui.all(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                Ui.settle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }
}
