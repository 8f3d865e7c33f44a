/*
 * Robolectric tests drive the home tab of MainActivity against the stub server from Ui.returning:
 * the feed, the choice of city by search or by location, post and Q&A search with history
 * clearing, topic pages, destination links, feed paging and refresh, and the error view. Each test
 * starts the main screen through home and, where it needs one, saves a token itself. Several tests
 * change the server's tables or its db first and then check both the views and the stored rows.
 * city reads only the top bar's address, so tests can compare it before and after a change.
 */
package com.draratra.app.home;

import android.Manifest;
import android.app.Activity;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.R;
import com.draratra.app.Ui;
import com.draratra.app.listener.LocationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's own jobs: the feed, my city, search, topics, destinations. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Stub server for the current test; its tables and its db map are changed directly by some
     * tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The session starts as Ui.returning leaves it; searchPostsAndQa saves its own token when
        // it needs user 1.
        server = Ui.returning();
    }

    private Activity home() throws Exception {
        return Ui.start(MainActivity.class, new Intent());
    }

    /** The city in the home's top bar (list rows have a tv_address too). */
    private static TextView city(Activity main) {
        // Searching only inside ll_bg gives the top bar's tv_address, never one from a feed row.
        return Ui.view(main, "ll_bg").findViewById(R.id.tv_address);
    }

    @Test
    public void browseHomeFeedAndOpenAClockIn() throws Exception {
        Activity main = home();
        // The feed's menu has 5 entries and rv_img holds 2 images, and the clock-in strip ll_daka
        // is visible.
        assertEquals(5, ((RecyclerView) Ui.view(main, "menuRecyclerView")).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) Ui.view(main, "rv_img")).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Ui.view(main, "ll_daka").getVisibility());
        assertNotNull(Ui.shown(main, "橘子洲头露营指南"));

        // Tapping 晒出你的春天 shows that topic's clock-ins, and opening 带娃踏青 starts
        // ActionMapDetailActivity, checked by simple name.
        Ui.clickText(main, "晒出你的春天");
        assertNotNull(Ui.shown(main, "春季赏花打卡"));
        Activity clockIn = Ui.openText(main, "带娃踏青");
        assertEquals("ActionMapDetailActivity", clockIn.getClass().getSimpleName());
        assertEquals("带娃踏青", Ui.text(clockIn, "tv_title"));
    }

    @Test
    public void chooseMyCity() throws Exception {
        Activity main = home();
        assertEquals("长沙市", city(main).getText().toString());
        Activity cities = Ui.open(main, city(main));
        assertNotNull(Ui.shown(cities, "开福区"));
        // A pinyin query, liu, finds 浏阳市. Picking it finishes the picker and updates both the top
        // bar and the city APP shares.
        Ui.search(cities, "liu");
        Ui.clickText(cities, "浏阳市");
        assertTrue(cities.isFinishing());
        assertEquals("浏阳市", city(main).getText().toString());
        assertEquals("浏阳市", APP.getInstance().getShareCity().getCountyName());
    }

    @Test
    public void aLocatedCountyIsOfferedAsMyCity() throws Exception {
        // Location permissions are granted on the application before the home tab starts.
        shadowOf(APP.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = home();
        // The stand-in's first fix comes before the home tab subscribes; a device's next fix:
        LocationHelper.getInstance().requestPermission(main);
        Ui.settle();
        // The expected county is read from LocationHelper's own first entry, so the dialog text is
        // checked against whatever county the helper reports.
        String county = LocationHelper.getInstance().getCountyList().getCounty().get(0).getCountyName();
        assertEquals("定位您在“" + county + "”\n是否切换至该城市", Ui.text(main, "tv_content"));
        // Accepting the dialog sets both the top bar and the shared city to the located county.
        Ui.click(main, "tv_sure");
        assertEquals(county, city(main).getText().toString());
        assertEquals(county, APP.getInstance().getShareCity().getCountyName());
    }

    @Test
    public void searchPostsAndQa() throws Exception {
        // Signed in as user 1 so the search history and its clearing belong to that user.
        APP.getInstance().saveToken("token-user1");
        Activity main = home();
        Activity finder = Ui.open(main, "tv_search");
        assertNotNull(Ui.shown(finder, "露营"));
        assertNotNull(Ui.shown(finder, "岳麓山"));
        Ui.search(finder, "古镇");
        assertNotNull(Ui.shown(finder, "靖港古镇一日游"));
        Activity qa = Ui.openText(finder, "靖港古镇有什么必吃的？");
        assertEquals("靖港古镇有什么必吃的？", Ui.text(qa, "qaTitleTv"));

        Ui.click(finder, "clearHistoryTv");
        assertEquals(View.GONE, Ui.view(finder, "historyLayout").getVisibility());
        // After clearing, no searches rows with userId 1 are left on the server.
        assertEquals(0, server.table("searches").stream().filter(h -> ((JSONObject) h).getIntValue("userId") == 1).count());
    }

    @Test
    public void browseATopicAndSearchInIt() throws Exception {
        Activity main = home();
        // The picker chooses 岳麓区 first, because the topic's place distances are measured from the
        // chosen county.
        Activity cities = Ui.open(main, city(main));
        Ui.search(cities, "yuelu");
        Ui.clickText(cities, "岳麓区");
        Activity topic = Ui.openText(main, "徒步");
        assertEquals("徒步", Ui.text(topic, "tv_s_title"));
        // The place strip shows the distance from the chosen county.
        assertNotNull(Ui.shown(Ui.view(topic, "palceRecyclerView"), "5.4km"));
        assertNotNull(Ui.shown(topic, "岳麓山春日徒步路线"));
        Ui.page(topic, "viewpager", 2);
        ViewPager sorts = (ViewPager) Ui.view(topic, "viewpager");
        // The third sort page's fragment view is fetched from the pager adapter, and its
        // RecyclerViewE gives the rows; the first of them is 浏阳河畔的清晨.
        View newest = ((FragmentPagerAdapter) sorts.getAdapter()).getItem(2).getView();
        RecyclerView rows = ((RecyclerViewE) newest.findViewById(R.id.listView)).getListView();
        assertNotNull(Ui.shown(rows.getChildAt(0), "浏阳河畔的清晨"));
        Ui.search(topic, "岳麓");
        Activity post = Ui.openText(topic, "岳麓山春日徒步路线");
        assertEquals("岳麓山春日徒步路线", Ui.text(post, "titleTv"));
    }

    @Test
    public void browseDestinations() throws Exception {
        Activity main = home();
        ViewPager banner = (ViewPager) ((ViewGroup) Ui.view(main, "b_banner")).getChildAt(0);
        // The banner's first child is its ViewPager, and tapping that pager's child 1 opens the
        // destination list.
        Activity places = Ui.open(main, banner.getChildAt(1));
        Activity web = Ui.openText(places, "张家界");
        WebView page = (WebView) Ui.view(web, "webView");
        // Choosing 张家界 loads the server's page for destination 901 with type=1.
        assertEquals(server.baseUrl() + "destination/901?type=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeFeedLoadsMoreUntilTheTotalAndRefreshesFromPageOne() throws Exception {
        // Twenty extra posts, ids 9000 to 9019, carry label 11 and are added to those the feed
        // already finds.
        for (int i = 0; i < 20; i++) {
            JSONObject post = new JSONObject();
            post.put("id", 9000 + i);
            post.put("title", "旧帖" + i);
            post.put("publishUserid", 1);
            post.put("publishTime", "2023-01-01 00:00:" + (10 + i));
            post.put("labels", new JSONArray().fluentAdd(11));
            server.table("posts").add(post);
        }
        Activity main = home();
        SmartRefreshLayout more = (SmartRefreshLayout) Ui.view(main, "refreshLayout");
        BaseQuickAdapter posts = (BaseQuickAdapter) ((RecyclerView) Ui.view(main, "rv_list")).getAdapter();
        // The first page holds 20 posts. One load-more brings the total to 25 and shows the
        // footer, and a second load-more is refused because the total has been reached.
        assertEquals(20, posts.getData().size());
        assertTrue(more.autoLoadMore());
        Ui.settle();
        assertEquals(25, posts.getData().size());
        assertEquals(View.VISIBLE, posts.getFooterLayout().getVisibility());
        assertFalse(more.autoLoadMore());
        // Refreshing the whole page reloads from page one, so the list goes back to 20 posts.
        assertTrue(((SmartRefreshLayout) Ui.view(main, "all_refreshLayout")).autoRefresh());
        Ui.settle();
        assertEquals(20, posts.getData().size());
    }

    @Test
    public void homeShowsTheErrorViewAndRetries() throws Exception {
        // The home entry is removed from the db but kept, so it can be put back before retrying.
        // Without it the retry view shows and the top bar is gone.
        Object top = server.db.remove("home");
        Activity main = home();
        assertTrue(Ui.view(main, "retryTv").isShown());
        assertEquals(View.GONE, Ui.view(main, "ll_bg").getVisibility());
        server.db.put("home", top);
        // With the entry restored, tapping retry loads the feed.
        Ui.click(main, "retryTv");
        assertNotNull(Ui.shown(main, "橘子洲头露营指南"));
    }
}
