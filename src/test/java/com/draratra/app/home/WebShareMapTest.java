package com.draratra.app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Ui;
import com.draratra.app.utils.SpCache;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the app from home content: H5 pages and their bridge (J20), WeChat share (J22), map apps (J23). */
@RunWith(RobolectricTestRunner.class)
public class WebShareMapTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.fresh();
        SpCache.putBoolean2("APP_FIRST_START", true);
    }

    private Activity post(String title) throws Exception {
        APP.getInstance().saveToken("token-user3");
        Activity main = Ui.start(MainActivity.class, new Intent());
        Ui.clickText(main, title);
        return Ui.next(main);
    }

    /** What the page's script does: calls a method of the object the screen put on the page as "android". */
    private static void callPage(Activity web, String method, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) Ui.view(web, "webView")).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        Ui.settle();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(APP.getInstance().getPackageManager()).installPackage(info);
    }

    @Test
    public void j20_openAnH5PageAndUseItsBridge() throws Exception {
        APP.getInstance().saveToken("token-user1");
        Activity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "iv_img3");
        Activity web = Ui.next(main);
        assertEquals("私人定制", Ui.text(web, "nickNameTv"));
        String url = shadowOf((WebView) Ui.view(web, "webView")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "customise?address="));

        callPage(web, "jumpPostDetail", "102");
        Intent post = shadowOf(web).getNextStartedActivity();
        assertEquals("102", post.getStringExtra("postId"));
        callPage(web, "publish", 2);
        assertEquals(".ui.publish.PublishQaActivity", started(web));
        callPage(web, "activityBack");
        assertTrue(web.isFinishing());
    }

    @Test
    public void j20_pageAsksForAPictureAndGetsItsUploadedUrl() throws Exception {
        APP.getInstance().saveToken("token-user1");
        Activity main = Ui.start(MainActivity.class, new Intent());
        Ui.click(main, "iv_img3");
        Activity web = Ui.next(main);
        callPage(web, "getImageUrl");
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        // The user picks one picture in the picker.
        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath()));
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        Ui.settle();
        String script = shadowOf((WebView) Ui.view(web, "webView")).getLastEvaluatedJavascript().replace("\\/", "/");
        assertTrue(script, script.startsWith("javascript:getUrl(\"" + server.baseUrl() + "file/"));
        assertEquals(1, server.files.size());
    }

    @Test
    public void j22_shareAPostToWeChat() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        Ui.click(post, "share");
        Ui.click(post, "wxFriendTv");
        assertEquals("未安装微信，请安装后重试", Ui.toast());
    }

    @Test
    public void j23_navigateToAPostsPlaceInAMapApp() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_gd");
        assertEquals("您的手机未安装高德地图", Ui.toast());
        install("com.autonavi.minimap");
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_gd");
        assertEquals("amapuri://route/plan/?dlat=28.1868&dlon=112.937&dname=岳麓山&dev=0&t=0", started(post));
    }

    @Test
    public void baiduAndTencentMapsGetTheirOwnIntentsOrMessages() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_bd");
        assertEquals("您的手机未安装百度地图", Ui.toast());
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_tx");
        assertEquals("您的手机未安装腾讯地图", Ui.toast());

        install("com.baidu.BaiduMap");
        install("com.tencent.map");
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_bd");
        // Baidu gets the place moved from AMap's datum to its own.
        String baidu = started(post);
        assertTrue(baidu, baidu.startsWith("baidumap://map/direction?destination=latlng:28.1930")
                && baidu.contains(",112.9434") && baidu.endsWith("|name:岳麓山&mode=driving"));
        Ui.click(post, "tv_location");
        Ui.click(post, "tv_tx");
        assertEquals("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=岳麓山&tocoord=28.1868,112.937&policy=0&referer=appName",
                started(post));
    }
}
