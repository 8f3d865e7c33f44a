/*
 * Drives three kinds of server answer through services made by RetrofitHelper and checks how each
 * one reaches the subscriber. A success arrives as its HttpBean. An error code arrives as a
 * NetThrowable whose message is also toasted when the service was created with an Activity. A 401
 * becomes a call to AppCallbacks.clearData(), and nothing is delivered to the caller. One list
 * collects both onNext and onError values, and each case removes what it got, so the list is empty
 * when the 401 case begins. The token saved before each request decides which user the server
 * answers for.
 */
package com.draratra.app.net;

import android.app.Activity;
import android.com.codbking.app.AppCallbacks;
import android.com.codbking.app.AppDelegate;
import android.com.codbking.net.adapter.NetThrowable;
import android.content.Intent;

import com.draratra.app.APP;
import com.draratra.app.Ui;
import com.draratra.app.net.bean.CenterHomeBean;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request through RetrofitHelper to the stand-in server, and how each kind of answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
    }

    @Test
    public void answersReachTheCaller() throws Exception {
        List<Object> got = new ArrayList<>();
        APP.getInstance().saveToken("token-user1");
        // Both the success consumer and the error consumer add to got, so the type of the element
        // removed afterwards shows which path was taken.
        RetrofitHelper.create(UserServer.class).centerHome().subscribe(got::add, got::add);
        Ui.settle();
        assertEquals("山野行者", ((HttpBean<CenterHomeBean>) got.remove(0)).getData().nickname);

        // Another code: an error with the server's msg, toasted for a service made with a screen.
        Activity screen = Ui.start(LoginActivity.class, new Intent());
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000001");
        params.put("password", "wrong");
        RetrofitHelper.create(screen, UserServer.class).pwdLogin(params).subscribe(got::add, got::add);
        Ui.settle();
        // The cast fails the test if the wrong login reached onNext instead of onError.
        NetThrowable error = (NetThrowable) got.remove(0);
        assertEquals(500, error.getCode());
        assertEquals("账号或密码错误", error.getMessage());
        assertEquals("账号或密码错误", Ui.toast());

        // 401 (a lapsed token): AppCallbacks.clearData(), and the caller gets nothing.
        Field field = AppDelegate.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        AppCallbacks app = (AppCallbacks) field.get(AppDelegate.getInstance());
        List<String> cleared = new ArrayList<>();
        AppDelegate.getInstance().setCallbacks((AppCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("clearData")) {
                        cleared.add("clearData");
                    }
                    // Forwarding every method, not only clearData, leaves the app's own callbacks
                    // working while the proxy is installed.
                    return method.invoke(app, args);
                }));
        APP.getInstance().saveToken("token-lapsed");
        RetrofitHelper.create(UserServer.class).selectUnReads().subscribe(got::add, got::add);
        Ui.settle();
        // The earlier answers were removed, so an empty list here means neither consumer ran for
        // the 401.
        assertTrue(got.isEmpty());
        assertEquals(1, cleared.size());
    }
}
