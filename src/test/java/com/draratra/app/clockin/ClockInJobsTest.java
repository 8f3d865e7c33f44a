/*
 * Runs Robolectric tests of the clock-in screens, each starting from signedIn as token-user1 with
 * location granted. Each test drives the screens through Ui, then checks what they show and which
 * rows StubServer's tables hold afterwards. The map's render thread does not run, so map taps are
 * played by handing a marker or a point straight to the listeners the screen set on the map.
 * Markers are read from the map's overlay list through Ui.sdk. Expected ids, titles and counts
 * come from the server's seed plus the rows a test adds.
 */
package com.draratra.app.clockin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Outside;
import com.draratra.app.Ui;
import com.draratra.app.ui.clockin.ActionMapDetailActivity;
import com.draratra.app.ui.clockin.ClockInActivity;
import com.draratra.app.ui.clockin.DefaultClockInActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock-in on the map: the map and my list, clocking in, an activity, an entry. */
@RunWith(RobolectricTestRunner.class)
public class ClockInJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // signedIn resets all shared state first, so the grants below apply to a clean run.
        server = Ui.signedIn("token-user1");
        // Both permissions are granted up front so the map screens get their location without a
        // prompt; the denial test takes one back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void browseClockInMapAndMyList() throws Exception {
        Activity clockIn = openClockIn();
        assertEquals("[801, 802, 803]", markers(clockIn).keySet().toString());
        Ui.click(clockIn, "iv_select_all");
        // iv_select_all narrows the markers: 802 leaves the map, while 801 and 803 stay.
        assertEquals("[801, 803]", markers(clockIn).keySet().toString());
        tapMarker(clockIn, 801);
        assertEquals(View.VISIBLE, Ui.view(clockIn, "cv_detail").getVisibility());
        assertEquals("岳麓山顶打卡", Ui.text(clockIn, "tv_title"));
        // The asserted address is not the tapped point's place, so the later iv_my_location press
        // decides what ll_dk passes on.
        tapMap(clockIn, 28.1953, 112.9626);
        Ui.click(clockIn, "iv_my_location");
        Ui.click(clockIn, "ll_dk");
        // The started intent is read and consumed without its screen being set up.
        assertEquals("湖南省长沙市岳麓区岳麓街道岳麓山", shadowOf(clockIn).getNextStartedActivity().getStringExtra("address"));

        Ui.page(clockIn, "vp_pager", 1);
        assertEquals("[家门口的公园, 岳麓山顶打卡]", rows(clockIn).toString());
        // The search leaves only the row with 公园 in its title.
        Ui.search(clockIn, "公园");
        assertEquals("[家门口的公园]", rows(clockIn).toString());
        // Deleting the only match empties the search list, which then shows its empty text, and
        // the server loses row 803.
        swipeDelete(clockIn, "家门口的公园");
        assertEquals("删除成功", Ui.toast());
        assertEquals("暂无搜索记录", Ui.text(clockIn, "tv_text"));
        assertTrue(server.table("clockIns").stream().noneMatch(c -> ((JSONObject) c).getIntValue("id") == 803));
    }

    @Test
    public void clockInAtAPlace() throws Exception {
        Activity map = openClockIn();
        // The tapped point sets the first address. Picking from rl_address replaces both the shown
        // name and the saved coordinates: the saved latitude is 28.1796, not the tapped 28.1836.
        tapMap(map, 28.1836, 112.9406);
        Activity clockIn = Ui.open(map, "ll_dk");
        assertEquals("湖南省长沙市岳麓区岳麓街道爱晚亭", Ui.text(clockIn, "tv_address"));
        Activity places = Ui.open(clockIn, "rl_address");
        Ui.clickText(places, "湖南大学");
        assertEquals("湖南大学", Ui.text(clockIn, "tv_address"));

        Ui.type(clockIn, "cet_title", "湖大打卡");
        Ui.type(clockIn, "cet_content", "麓山南路走一走");
        // The counter follows the title: 湖大打卡 is 4 characters out of 10, while the content has 7.
        assertEquals("4/10", Ui.text(clockIn, "tv_t_count"));
        // The photo slot opens the picker for a result, which Outside.pick answers with one file,
        // so imgList later holds one image.
        Ui.click(clockIn, "iv_s_photo1");
        Outside.pick(clockIn, "hnu.png");
        // cb_gx is what makes the saved isShare 1.
        Ui.click(clockIn, "cb_gx");
        assertEquals("打卡成功", Ui.toastOf(clockIn, "ll_publish"));
        // A successful publish closes the clock-in screen.
        assertTrue(clockIn.isFinishing());
        JSONObject saved = Ui.last(server, "clockIns");
        assertEquals("湖南大学", saved.getString("place"));
        assertEquals(28.1796, saved.getDoubleValue("latitude"), 1e-6);
        assertEquals(1, saved.getIntValue("isShare"));
        assertEquals(1, saved.getJSONArray("imgList").size());
        // The map screen, still alive under the closed one, shows the new id's marker without
        // being reopened.
        assertTrue(markers(map).containsKey(saved.getIntValue("id")));
        Ui.page(map, "vp_pager", 1);
        // The newest clock-in tops my list.
        assertEquals("湖大打卡", rows(map).get(0));
    }

    @Test
    public void activityClockIn() throws Exception {
        Activity main = Ui.start(MainActivity.class, new Intent());
        // The intent that iv_img1 starts is only checked, and consumed, not set up.
        Ui.click(main, "iv_img1");
        assertEquals(DefaultClockInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Activity action = Ui.open(main, "iv_img2");
        // finishCamera runs again after iv_cancel, so camera moves queued by then are ended before
        // the markers are read.
        Ui.click(action, "iv_cancel");
        Ui.finishCamera(action);
        assertEquals("春季打卡活动", Ui.text(action, "tv_dk_title"));
        assertEquals("[804, 805]", markers(action).keySet().toString());

        Activity clockIn = Ui.open(action, "ll_action_dk");
        Ui.type(clockIn, "cet_title", "植物园");
        Ui.type(clockIn, "cet_content", "郁金香");
        // Topics are picked by their shown text, and the saved labels hold one id for each picked
        // topic.
        Ui.clickText(clockIn, "赏花");
        Ui.clickText(clockIn, "摄影");
        assertEquals("打卡成功", Ui.toastOf(clockIn, "ll_action_publish"));
        JSONObject saved = Ui.last(server, "clockIns");
        assertEquals(851, saved.getIntValue("activityId"));
        assertEquals("[861, 864]", saved.getJSONArray("labels").toJavaList(Integer.class).toString());
        assertTrue(markers(action).containsKey(saved.getIntValue("id")));
        Ui.page(action, "vp_pager", 1);
        assertEquals("[植物园]", rows(action).toString());
    }

    @Test
    public void viewAClockInAndLikeShareNavigate() throws Exception {
        // Switching the token after setUp makes this test act as another user, so the like below
        // is that user's.
        APP.getInstance().saveToken("token-user4");
        Activity map = openClockIn();
        tapMarker(map, 802);
        assertEquals("1", Ui.text(map, "tv_zan"));
        assertEquals("点赞成功", Ui.toastOf(map, "tv_zan"));
        assertEquals("2", Ui.text(map, "tv_zan"));
        // The card's like raised the count from 1 to 2, and the entry screen opens already liked.
        Activity entry = Ui.open(map, "cv_detail");
        assertEquals("橘子洲打卡", Ui.text(entry, "tv_title"));
        assertEquals("橘子洲头", Ui.text(entry, "tv_address"));
        assertEquals("已赞", Ui.text(entry, "tv_zan"));

        Ui.click(entry, "tv_share");
        // No WeChat package is installed here, so sharing to WeChat stops with a toast.
        assertEquals("未安装微信，请安装后重试", Ui.toastOf(entry, "wxTv"));
        // A package named com.autonavi.minimap lets tv_gd go ahead; the intent it starts carries
        // the entry's coordinates and place name as query parameters.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(entry.getPackageManager()).installPackage(amap);
        Ui.click(entry, "ll_dh");
        Ui.click(entry, "tv_gd");
        assertEquals("amapuri://route/plan/?dlat=28.1953&dlon=112.9626&dname=橘子洲头&dev=0&t=0",
                shadowOf(entry).getNextStartedActivity().getDataString());
    }

    @Test
    public void clockIn_needsTitleContentAndInAnActivityOneOrTwoTopics() throws Exception {
        // Each start gets its own copy through new Intent(place), so adding activityId to the
        // second leaves the first unchanged.
        Intent place = new Intent().putExtra("address", "橘子洲").putExtra("latitude", 28.1953).putExtra("longitude", 112.9626);
        Activity clockIn = Ui.start(ClockInActivity.class, new Intent(place));
        // The title is checked before the content: an empty form reports the title, and a titled
        // one reports the content.
        assertEquals("您还未填写标题", Ui.toastOf(clockIn, "ll_publish"));
        Ui.type(clockIn, "cet_title", "江边");
        assertEquals("您还未填写内容", Ui.toastOf(clockIn, "ll_publish"));

        Activity inActivity = Ui.start(ClockInActivity.class, new Intent(place).putExtra("activityId", 851));
        Ui.type(inActivity, "cet_title", "江边");
        Ui.type(inActivity, "cet_content", "看烟花");
        // Inside an activity, ll_action_publish refuses without a topic.
        assertEquals("您还未选择话题", Ui.toastOf(inActivity, "ll_action_publish"));
        Ui.clickText(inActivity, "赏花");
        Ui.clickText(inActivity, "踏青");
        // A third topic is refused with a toast; none of the rejected publishes added a row to the
        // table.
        Ui.clickText(inActivity, "亲子");
        assertEquals("最多选择两个", Ui.toast());
        assertEquals(5, server.table("clockIns").size());
    }

    @Test
    public void likedEntry_tapAgainTakesTheLikeBack() throws Exception {
        // The id extra is a string, and the signed-in user already likes 802.
        Activity entry = Ui.start(ActionMapDetailActivity.class, new Intent().putExtra("id", "802"));
        assertEquals("已赞", Ui.text(entry, "tv_zan"));
        assertEquals("取消点赞成功", Ui.toastOf(entry, "tv_zan"));
        assertEquals("点赞", Ui.text(entry, "tv_zan"));
        // No praises row for 802 is left, for any user.
        assertEquals(0, server.table("praises").stream().filter(p -> "802".equals(((JSONObject) p).getString("praiseId"))).count());
    }

    @Test
    public void myClockInList_loadsPagesOfTwentyUpToTheTotal() throws Exception {
        // The 21 rows have createTime seconds from 10 to 30, so their order is fixed; with the 2
        // rows the list already showed, the total is 23.
        for (int i = 0; i < 21; i++) {
            server.table("clockIns").add(new JSONObject().fluentPut("id", 9000 + i).fluentPut("userId", 1)
                    .fluentPut("title", "旧打卡" + i).fluentPut("content", "").fluentPut("place", "岳麓山")
                    .fluentPut("latitude", 28.1868).fluentPut("longitude", 112.937).fluentPut("isShare", 0)
                    .fluentPut("createTime", "2023-01-01 00:00:" + (10 + i)));
        }
        Activity clockIn = openClockIn();
        Ui.page(clockIn, "vp_pager", 1);
        SmartRefreshLayout more = (SmartRefreshLayout) Ui.view(clockIn, "srl_refresh");
        RecyclerView.Adapter rows = ((RecyclerView) Ui.view(clockIn, "rv_list")).getAdapter();
        // autoLoadMore returns true when it starts loading the next page.
        assertEquals(20, rows.getItemCount());
        assertTrue(more.autoLoadMore());
        Ui.settle();
        // The second page brings the last 3 (23 - 20); once all 23 are in, autoLoadMore starts
        // nothing.
        assertEquals(23, rows.getItemCount());
        assertFalse(more.autoLoadMore());
    }

    @Test
    public void myClockInList_twoDeletesAtOnce_leaveTheRowsTheServerKeeps() throws Exception {
        server.table("clockIns").add(new JSONObject().fluentPut("id", 9000).fluentPut("userId", 1)
                .fluentPut("title", "旧打卡").fluentPut("content", "").fluentPut("place", "岳麓山")
                .fluentPut("latitude", 28.1868).fluentPut("longitude", 112.937).fluentPut("isShare", 0)
                .fluentPut("createTime", "2023-01-01 00:00:10"));
        Activity clockIn = openClockIn();
        Ui.page(clockIn, "vp_pager", 1);
        assertEquals("[家门口的公园, 岳麓山顶打卡, 旧打卡]", rows(clockIn).toString());
        ViewGroup list = (ViewGroup) Ui.view(clockIn, "rv_list");
        // The second row's view is taken before the first delete, because the list re-lays out its
        // children once a row goes.
        View second = list.getChildAt(1);
        ((ViewGroup) list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(0).performClick();
        // The second delete is tapped when the first one's answer is back but not yet handled.
        for (int i = 0; i < 400 && ShadowLooper.shadowMainLooper().isIdle(); i++) {
            // Waits, for at most 400 × 25 ms = 10 s, until the main looper has work queued, which
            // is when the first answer has arrived. The looper is not idled, so that answer stays
            // unhandled.
            Thread.sleep(25);
        }
        ((ViewGroup) second.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(0).performClick();
        // Both tapped rows are gone, and the untouched 旧打卡 row is still on screen and on the
        // server.
        Ui.settle();
        assertEquals("[旧打卡]", rows(clockIn).toString());
        assertTrue(server.table("clockIns").stream().anyMatch(c -> ((JSONObject) c).getIntValue("id") == 9000));
    }

    @Test
    public void clockInMap_withoutLocationPermission_closesWithItsMessage() throws Exception {
        // Denying coarse location overrides setUp's grant for this one permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity clockIn = Ui.start(DefaultClockInActivity.class, new Intent());
        // The request code comes from the screen's own request, so the denial reaches the same
        // handler.
        int request = shadowOf(clockIn).getLastRequestedPermission().requestCode;
        // Robolectric does not answer permission requests, so the denial is delivered by calling
        // the callback directly.
        clockIn.onRequestPermissionsResult(request, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        Ui.settle();
        assertEquals("您未开启定位权限，请在前往系统设置开启权限。", Ui.toast());
        assertTrue(clockIn.isFinishing());
    }

    /** Opens the clock-in map from the Publish tab's 打卡 (the location fix arrives and the map settles). */
    private Activity openClockIn() throws Exception {
        Activity main = Ui.start(MainActivity.class, new Intent());
        // dakaItem is found only once the main pager is on page 2.
        Ui.page(main, "viewPager", 2);
        return Ui.open(main, "dakaItem");
    }

    /** The clock-in markers on the map by clock-in id (their period), as the map's overlay holds them. */
    private static TreeMap<Integer, Marker> markers(Activity activity) {
        // A TreeMap keeps the ids ascending, so the toString checks do not depend on the overlay's
        // order.
        TreeMap<Integer, Marker> markers = new TreeMap<>();
        for (Object overlay : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(Ui.sdk(activity), "b"), "f")) {
            // Each overlay is wrapped in the public Marker type so that its period can be read.
            Marker marker = new Marker((IMarker) overlay);
            if (marker.getPeriod() < 999999998) {
                markers.put(marker.getPeriod(), marker);
            }
        }
        return markers;
    }

    /** Plays the map's part in a tap on a marker: hands it to the listener the screen set on the map. */
    private static void tapMarker(Activity activity, int id) throws InterruptedException {
        ((AMap.OnMarkerClickListener) ReflectionHelpers.getField(Ui.sdk(activity), "u")).onMarkerClick(markers(activity).get(id));
        Ui.settle();
    }

    /** Plays the map's part in a tap on the map at a point: hands it to the listener the screen set. */
    private static void tapMap(Activity activity, double latitude, double longitude) throws InterruptedException {
        ((AMap.OnMapClickListener) ReflectionHelpers.getField(Ui.sdk(activity), "z")).onMapClick(new LatLng(latitude, longitude));
        Ui.settle();
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> rows(Activity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = (ViewGroup) Ui.view(activity, "rv_list");
        // Only the children the RecyclerView has laid out are read, not every adapter item, so on
        // a long list only the rows on screen appear.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(Ui.text(list.getChildAt(i), "tv_title"));
        }
        return titles;
    }

    /** Taps the delete item of the swipe menu of the list row showing this title. */
    private static void swipeDelete(Activity activity, String title) throws InterruptedException {
        // indexOf gives -1 for a title not on a laid-out row; getChildAt(-1) then yields null,
        // which fails inside Ui.swipe.
        Ui.swipe(((ViewGroup) Ui.view(activity, "rv_list")).getChildAt(rows(activity).indexOf(title)), 0);
    }
}
