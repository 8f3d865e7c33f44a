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
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.R;
import com.draratra.app.Ui;
import com.draratra.app.ui.clockin.ActionMapDetailActivity;
import com.draratra.app.ui.clockin.ClockInActivity;
import com.draratra.app.ui.clockin.DefaultClockInActivity;
import com.draratra.app.utils.SpCache;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock-in on the map: the map and my list (J33), clocking in (J34), an activity (J35), an entry (J36). */
@RunWith(RobolectricTestRunner.class)
public class ClockInJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.fresh();
        SpCache.putBoolean2("APP_FIRST_START", true);
        APP.getInstance().saveToken("token-user1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void j33_browseClockInMapAndMyList() throws Exception {
        Activity clockIn = openClockIn();
        assertEquals("[801, 802, 803]", markers(clockIn).keySet().toString());
        Ui.click(clockIn, "iv_select_all");
        assertEquals("[801, 803]", markers(clockIn).keySet().toString());
        tapMarker(clockIn, 801);
        assertEquals(View.VISIBLE, Ui.view(clockIn, "cv_detail").getVisibility());
        assertEquals("岳麓山顶打卡", Ui.text(clockIn, "tv_title"));
        tapMap(clockIn, 28.1953, 112.9626);
        Ui.click(clockIn, "iv_my_location");
        Ui.click(clockIn, "ll_dk");
        assertEquals("湖南省长沙市岳麓区岳麓街道岳麓山", shadowOf(clockIn).getNextStartedActivity().getStringExtra("address"));

        Ui.page(clockIn, "vp_pager", 1);
        assertEquals("[家门口的公园, 岳麓山顶打卡]", rows(clockIn).toString());
        search(clockIn, "公园");
        assertEquals("[家门口的公园]", rows(clockIn).toString());
        swipeDelete(clockIn, "家门口的公园");
        assertEquals("删除成功", Ui.toast());
        assertEquals("暂无搜索记录", Ui.text(clockIn, "tv_text"));
        assertTrue(server.table("clockIns").stream().noneMatch(c -> ((JSONObject) c).getIntValue("id") == 803));
    }

    @Test
    public void j34_clockInAtAPlace() throws Exception {
        Activity map = openClockIn();
        tapMap(map, 28.1836, 112.9406);
        Ui.click(map, "ll_dk");
        Activity clockIn = Ui.next(map);
        assertEquals("湖南省长沙市岳麓区岳麓街道爱晚亭", Ui.text(clockIn, "tv_address"));
        Ui.click(clockIn, "rl_address");
        Activity places = Ui.next(clockIn);
        Ui.clickText(places, "湖南大学");
        assertEquals("湖南大学", Ui.text(clockIn, "tv_address"));

        Ui.type(clockIn, "cet_title", "湖大打卡");
        Ui.type(clockIn, "cet_content", "麓山南路走一走");
        assertEquals("4/10", Ui.text(clockIn, "tv_t_count"));
        Ui.click(clockIn, "iv_s_photo1");
        pick(clockIn, "hnu");
        Ui.click(clockIn, "cb_gx");
        Ui.click(clockIn, "ll_publish");
        assertEquals("打卡成功", Ui.toast());
        assertTrue(clockIn.isFinishing());
        JSONObject saved = last(server.table("clockIns"));
        assertEquals("湖南大学", saved.getString("place"));
        assertEquals(28.1796, saved.getDoubleValue("latitude"), 1e-6);
        assertEquals(1, saved.getIntValue("isShare"));
        assertEquals(1, saved.getJSONArray("imgList").size());
        assertTrue(markers(map).containsKey(saved.getIntValue("id")));
        Ui.page(map, "vp_pager", 1);
        assertEquals("湖大打卡", rows(map).get(0));
    }

    @Test
    public void j35_activityClockIn() throws Exception {
        server.db.getJSONObject("home").getJSONArray("moduleList").getJSONObject(1)
                .fluentPut("title", "春季打卡活动").fluentPut("activityId", 851).fluentPut("isActivity", 1);
        Activity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "iv_img2");
        Activity action = Ui.next(main);
        Ui.click(action, "iv_cancel");
        finishCamera(action);
        assertEquals("春季打卡活动", Ui.text(action, "tv_dk_title"));
        assertEquals("[804, 805]", markers(action).keySet().toString());

        Ui.click(action, "ll_action_dk");
        Activity clockIn = Ui.next(action);
        Ui.type(clockIn, "cet_title", "植物园");
        Ui.type(clockIn, "cet_content", "郁金香");
        Ui.clickText(clockIn, "赏花");
        Ui.clickText(clockIn, "摄影");
        Ui.click(clockIn, "ll_action_publish");
        assertEquals("打卡成功", Ui.toast());
        JSONObject saved = last(server.table("clockIns"));
        assertEquals(851, saved.getIntValue("activityId"));
        assertEquals("[861, 864]", saved.getJSONArray("labels").toJavaList(Integer.class).toString());
        assertTrue(markers(action).containsKey(saved.getIntValue("id")));
        Ui.page(action, "vp_pager", 1);
        assertEquals("[植物园]", rows(action).toString());
    }

    @Test
    public void j36_viewAClockInAndLikeShareNavigate() throws Exception {
        APP.getInstance().saveToken("token-user4");
        Activity map = openClockIn();
        tapMarker(map, 802);
        assertEquals("1", Ui.text(map, "tv_zan"));
        Ui.click(map, "tv_zan");
        assertEquals("点赞成功", Ui.toast());
        assertEquals("2", Ui.text(map, "tv_zan"));
        Ui.click(map, "cv_detail");
        Activity entry = Ui.next(map);
        finishCamera(entry);
        assertEquals("橘子洲打卡", Ui.text(entry, "tv_title"));
        assertEquals("橘子洲头", Ui.text(entry, "tv_address"));
        assertEquals("已赞", Ui.text(entry, "tv_zan"));

        Ui.click(entry, "tv_share");
        Ui.click(entry, "wxTv");
        assertEquals("未安装微信，请安装后重试", Ui.toast());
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
        Intent place = new Intent().putExtra("address", "橘子洲").putExtra("latitude", 28.1953).putExtra("longitude", 112.9626);
        Activity clockIn = Ui.start(ClockInActivity.class, new Intent(place));
        Ui.click(clockIn, "ll_publish");
        assertEquals("您还未填写标题", Ui.toast());
        Ui.type(clockIn, "cet_title", "江边");
        Ui.click(clockIn, "ll_publish");
        assertEquals("您还未填写内容", Ui.toast());

        Activity inActivity = Ui.start(ClockInActivity.class, new Intent(place).putExtra("activityId", 851));
        Ui.type(inActivity, "cet_title", "江边");
        Ui.type(inActivity, "cet_content", "看烟花");
        Ui.click(inActivity, "ll_action_publish");
        assertEquals("您还未选择话题", Ui.toast());
        Ui.clickText(inActivity, "赏花");
        Ui.clickText(inActivity, "踏青");
        Ui.clickText(inActivity, "亲子");
        assertEquals("最多选择两个", Ui.toast());
        assertEquals(5, server.table("clockIns").size());
    }

    @Test
    public void likedEntry_tapAgainTakesTheLikeBack() throws Exception {
        Activity entry = Ui.start(ActionMapDetailActivity.class, new Intent().putExtra("id", "802"));
        finishCamera(entry);
        assertEquals("已赞", Ui.text(entry, "tv_zan"));
        Ui.click(entry, "tv_zan");
        assertEquals("取消点赞成功", Ui.toast());
        assertEquals("点赞", Ui.text(entry, "tv_zan"));
        assertEquals(0, server.table("praises").stream().filter(p -> "802".equals(((JSONObject) p).getString("praiseId"))).count());
    }

    @Test
    public void myClockInList_loadsPagesOfTwentyUpToTheTotal() throws Exception {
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
        assertEquals(20, rows.getItemCount());
        assertTrue(more.autoLoadMore());
        Ui.settle();
        assertEquals(23, rows.getItemCount());
        assertFalse(more.autoLoadMore());
    }

    @Test
    public void clockInMap_withoutLocationPermission_closesWithItsMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity clockIn = Ui.start(DefaultClockInActivity.class, new Intent());
        int request = shadowOf(clockIn).getLastRequestedPermission().requestCode;
        clockIn.onRequestPermissionsResult(request, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        Ui.settle();
        assertEquals("您未开启定位权限，请在前往系统设置开启权限。", Ui.toast());
        assertTrue(clockIn.isFinishing());
    }

    /** Opens the clock-in map from the home tile (the location fix arrives and the map settles). */
    private Activity openClockIn() throws Exception {
        Activity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "iv_img1");
        Activity clockIn = Ui.next(main);
        finishCamera(clockIn);
        return clockIn;
    }

    /** The map SDK's delegate behind the screen's map view, which holds what the SDK has no getter for. */
    private static Object sdk(Activity activity) {
        View view = Ui.view(activity, "mv_map");
        return ReflectionHelpers.getField(view instanceof MapView ? ((MapView) view).getMap() : ((TextureMapView) view).getMap(), "a");
    }

    /**
     * Plays the map's render thread, which never runs here: ends the camera move the map has
     * queued, calling its callback as the SDK does when the move is done.
     */
    private static void finishCamera(Activity activity) throws InterruptedException {
        List<AbstractCameraUpdateMessage> moves = ReflectionHelpers.getField(
                ReflectionHelpers.getField(sdk(activity), "g"), "mAnimateStateMessageList");
        for (AbstractCameraUpdateMessage move : new ArrayList<>(moves)) {
            moves.remove(move);
            if (move.mCallback != null) {
                move.mCallback.onFinish();
            }
        }
        Ui.settle();
    }

    /** The clock-in markers on the map by clock-in id (their period), as the map's overlay holds them. */
    private static TreeMap<Integer, Marker> markers(Activity activity) {
        TreeMap<Integer, Marker> markers = new TreeMap<>();
        for (Object overlay : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(sdk(activity), "b"), "f")) {
            Marker marker = new Marker((IMarker) overlay);
            if (marker.getPeriod() < 999999998) {
                markers.put(marker.getPeriod(), marker);
            }
        }
        return markers;
    }

    /** Plays the map's part in a tap on a marker: hands it to the listener the screen set on the map. */
    private static void tapMarker(Activity activity, int id) throws InterruptedException {
        ((AMap.OnMarkerClickListener) ReflectionHelpers.getField(sdk(activity), "u")).onMarkerClick(markers(activity).get(id));
        Ui.settle();
    }

    /** Plays the map's part in a tap on the map at a point: hands it to the listener the screen set. */
    private static void tapMap(Activity activity, double latitude, double longitude) throws InterruptedException {
        ((AMap.OnMapClickListener) ReflectionHelpers.getField(sdk(activity), "z")).onMapClick(new LatLng(latitude, longitude));
        Ui.settle();
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> rows(Activity activity) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = (ViewGroup) Ui.view(activity, "rv_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the delete item of the swipe menu of the list row showing this title. */
    private static void swipeDelete(Activity activity, String title) throws InterruptedException {
        View row = ((ViewGroup) Ui.view(activity, "rv_list")).getChildAt(rows(activity).indexOf(title));
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_right)).getChildAt(0).performClick();
        Ui.settle();
    }

    private static void search(Activity activity, String keyword) throws InterruptedException {
        Ui.type(activity, "sbEt", keyword);
        ((TextView) Ui.view(activity, "sbEt")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle();
    }

    private static JSONObject last(JSONArray rows) {
        return rows.getJSONObject(rows.size() - 1);
    }

    /** Answers the picture picker the last click opened with one new picture, as a user's pick. */
    private static void pick(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        File file = new File(activity.getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath()));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Ui.settle();
    }
}
