/*
 * Robolectric tests for the JPush integration. open() fires the broadcast JPush sends when a
 * notification is opened and returns whatever activity the app starts from it. The tests check
 * that each message_type/content_type pair reaches its detail screen, and that order pushes need a
 * login. They also cover what happens when the app is not running yet, and check that the alias
 * JPushInterface holds follows login and logout. Which screen opens depends on prior state:
 * whether a token is saved and whether the main screen was launched first.
 */
package com.draratra.app.push;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.draratra.app.APP;
import com.draratra.app.Ui;
import com.draratra.app.ui.commodity.CommodityDetailActivity;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.order.OrderDetailActivity;
import com.draratra.app.ui.order.WLOrderDetailActivity;
import com.draratra.app.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification reaches its screen; the push alias follows the login. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Before
    public void setUp() throws Exception {
        Ui.returning();
    }

    /** What JPush broadcasts when the user opens a notification with these extras; the screen it starts. */
    private static Intent open(String extras) throws Exception {
        // The category is added to the broadcast alongside the JPush action and the extras JSON,
        // so the receiver gets the same shape of intent a real opened notification produces.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.draratra.app").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        Ui.settle();
        // Ui.settle() runs first so the receiver has finished before the started intent is read;
        // the return value is that intent, not a live activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushOpensItsTarget() throws Exception {
        // A saved token makes pushes open their targets directly; without it an order push goes to
        // login (see orderPushLoggedOut).
        APP.getInstance().saveToken("token-user1");
        Ui.launchMain();
        // message_type 2 maps to a post: equipid "101" travels as the postId extra.
        Intent post = open("{\"message_type\":2,\"equipid\":\"101\"}");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("postId"));

        // message_type 3 maps to a commodity: equipid becomes postId, content_type 2 becomes the
        // string goodsType "2", and isHomestay 1 is passed as an int.
        Intent goods = open("{\"message_type\":3,\"equipid\":\"306\",\"content_type\":2,\"isHomestay\":1}");
        assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("306", goods.getStringExtra("postId"));
        assertEquals("2", goods.getStringExtra("goodsType"));
        assertEquals(1, goods.getIntExtra("isHomestay", 0));

        // message_type 4 is an order, and content_type chooses the screen: 2 opens
        // OrderDetailActivity, while 3 (next) opens WLOrderDetailActivity, both with equipid as
        // orderId.
        Intent order = open("{\"message_type\":4,\"equipid\":\"1001\",\"content_type\":2}");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("orderId"));

        Intent wlOrder = open("{\"message_type\":4,\"equipid\":\"1003\",\"content_type\":3}");
        assertEquals(WLOrderDetailActivity.class.getName(), wlOrder.getComponent().getClassName());
        assertEquals("1003", wlOrder.getStringExtra("orderId"));
    }

    @Test
    public void pushStartsTheAppWhenItIsNotRunning() throws Exception {
        // No launchMain here, so the app is not running and the push yields a launcher intent
        // instead of the post screen.
        Intent launch = open("{\"message_type\":2,\"equipid\":\"101\"}");
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The launch only goes on to the post because the push was received first; the two-second
        // idle lets the splash hand over to main.
        Activity splash = Ui.launch(); // what that intent starts
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Ui.next(splash);
        Intent post = shadowOf(main).getNextStartedActivity();
        while (post.getComponent() == null) { // the permission request MainActivity makes first
            post = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("postId"));
    }

    @Test
    public void orderPushLoggedOutAsksToLogIn() throws Exception {
        // No token is saved in this test, so the order push is refused even though the main screen
        // is up.
        Ui.launchMain();
        Intent login = open("{\"message_type\":4,\"equipid\":\"1001\",\"content_type\":2}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("您还未登录，请登录后查看", Ui.toast());
    }

    @Test
    public void aliasSetOnLoginRemovedOnLogout() throws Exception {
        Activity main = Ui.launchMain();
        // Page 4 of the main pager holds the tv_login entry used next.
        Ui.page(main, "viewPager", 4);
        Activity login = Ui.open(main, "tv_login");
        Ui.click(login, "tv_is_pwd_login");
        Ui.type(login, "phoneEt", "13800000001");
        Ui.type(login, "cet_pwd", "123456");
        Ui.click(login, "submitTv");
        // After a password login the alias reads "1".
        assertEquals("1", JPushInterface.alias);

        Ui.click(main, "iv_setting");
        Ui.click(Ui.next(main), "exitLoginTv");
        // Exiting login from the settings screen clears the alias to null.
        assertNull(JPushInterface.alias);
    }
}
