/*
 * Drives the main screen through Robolectric into content that leaves the app: an H5 page in a
 * WebView, a post's share sheet and its map-app choices. Each test signs in by saving a token,
 * then opens the screen with Ui helpers. callPage plays the part of page script by reflectively
 * calling the WebView's "android" JavaScript interface. started reads the Intent the screen
 * launched. Map tests first see the not-installed toast, then register the package with the shadow
 * PackageManager so the same click starts that app's Intent instead.
 */
package com.draratra.app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Outside;
import com.draratra.app.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the app from home content: H5 pages and their bridge, WeChat share, map apps. */
@RunWith(RobolectricTestRunner.class)
public class WebShareMapTest {

    /**
     * Kept from setUp so tests can count uploaded files and build expected URLs from its baseUrl.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.returning();
    }

    private static Activity post(String title) throws Exception {
        // The token is saved before MainActivity starts, so the screen loads as user 3.
        APP.getInstance().saveToken("token-user3");
        return Ui.openText(Ui.start(MainActivity.class, new Intent()), title);
    }

    /** The home's 私人定制 H5 page, signed in as user 1. */
    private static Activity customisePage() throws Exception {
        APP.getInstance().saveToken("token-user1");
        return Ui.open(Ui.start(MainActivity.class, new Intent()), "iv_img3");
    }

    /** What the page's script does: calls a method of the object the screen put on the page as "android". */
    private static void callPage(Activity web, String method, Object... args) throws Exception {
        // getJavascriptInterface returns the object registered under "android", the same name page
        // script calls it by.
        Object bridge = shadowOf((WebView) Ui.view(web, "webView")).getJavascriptInterface("android");
        // Methods are matched by name only, so the given arguments must suit every public method
        // of that name.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // setAccessible lets invoke reach a public method whose declaring class is not
                // itself public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Settling afterwards lets the work the bridge call started reach the screen before the
        // test reads it.
        Ui.settle();
    }

    private static String started(Activity from) {
        // getNextStartedActivity takes the next Intent off the queue, so successive calls see
        // successive launches.
        Intent next = shadowOf(from).getNextStartedActivity();
        // An explicit Intent yields its target's short class name, e.g.
        // ".ui.publish.PublishQaActivity"; an implicit one, such as a map deep link, yields its
        // data URI.
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }

    /** Opens the post's place in a map app: the place, then the app's item; the toast that showed, or null. */
    private static String mapApp(Activity post, String app) throws Exception {
        // The location item opens the map-app choices; toastOf then clicks the named app's item.
        Ui.click(post, "tv_location");
        return Ui.toastOf(post, app);
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering the package makes the app's installed check pass on the next click of that
        // item.
        shadowOf(APP.getInstance().getPackageManager()).installPackage(info);
    }

    @Test
    public void openAnH5PageAndUseItsBridge() throws Exception {
        Activity web = customisePage();
        assertEquals("私人定制", Ui.text(web, "nickNameTv"));
        String url = shadowOf((WebView) Ui.view(web, "webView")).getLastLoadedUrl();
        // The page URL carries the user's address as a query parameter after the server's
        // customise path.
        assertTrue(url, url.startsWith(server.baseUrl() + "customise?address="));

        // jumpPostDetail with "102" starts post detail carrying postId "102"; publish with 2 opens
        // the Q&A publish screen; activityBack finishes the H5 screen.
        callPage(web, "jumpPostDetail", "102");
        Intent post = shadowOf(web).getNextStartedActivity();
        assertEquals("102", post.getStringExtra("postId"));
        callPage(web, "publish", 2);
        assertEquals(".ui.publish.PublishQaActivity", started(web));
        callPage(web, "activityBack");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageAsksForAPictureAndGetsItsUploadedUrl() throws Exception {
        Activity web = customisePage();
        // getImageUrl starts a picture pick, which Outside.pick answers with pick.png. The picture
        // is uploaded and the page is handed its URL through javascript:getUrl(...).
        callPage(web, "getImageUrl");
        Outside.pick(web, "pick.png");
        // JSON escaping writes "/" as "\/", so that is undone before comparing with baseUrl.
        String script = shadowOf((WebView) Ui.view(web, "webView")).getLastEvaluatedJavascript().replace("\\/", "/");
        assertTrue(script, script.startsWith("javascript:getUrl(\"" + server.baseUrl() + "file/"));
        // Exactly one file reached the server: the picked one.
        assertEquals(1, server.files.size());
    }

    @Test
    public void shareAPostToWeChat() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        Ui.click(post, "share");
        // No WeChat package is installed under Robolectric, so the friend-share item only toasts.
        assertEquals("未安装微信，请安装后重试", Ui.toastOf(post, "wxFriendTv"));
    }

    @Test
    public void navigateToAPostsPlaceInAMapApp() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        assertEquals("您的手机未安装高德地图", mapApp(post, "tv_gd"));
        install("com.autonavi.minimap");
        mapApp(post, "tv_gd");
        // The route URI passes the post's coordinates unchanged, 28.1868 and 112.937, with the
        // place name as dname.
        assertEquals("amapuri://route/plan/?dlat=28.1868&dlon=112.937&dname=岳麓山&dev=0&t=0", started(post));
    }

    @Test
    public void baiduAndTencentMapsGetTheirOwnIntentsOrMessages() throws Exception {
        Activity post = post("岳麓山春日徒步路线");
        assertEquals("您的手机未安装百度地图", mapApp(post, "tv_bd"));
        assertEquals("您的手机未安装腾讯地图", mapApp(post, "tv_tx"));

        install("com.baidu.BaiduMap");
        install("com.tencent.map");
        // Once both packages are installed, each item starts an Intent instead of toasting.
        mapApp(post, "tv_bd");
        // Baidu gets the place moved from AMap's datum to its own.
        String baidu = started(post);
        // Checked by prefix and substring because the converted coordinates carry more digits:
        // 28.1868 becomes 28.1930… and 112.937 becomes 112.9434….
        assertTrue(baidu, baidu.startsWith("baidumap://map/direction?destination=latlng:28.1930")
                && baidu.contains(",112.9434") && baidu.endsWith("|name:岳麓山&mode=driving"));
        mapApp(post, "tv_tx");
        // Unlike the Baidu URI, this one reuses the unconverted coordinates and leaves the from
        // fields empty.
        assertEquals("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=岳麓山&tocoord=28.1868,112.937&policy=0&referer=appName",
                started(post));
    }
}
