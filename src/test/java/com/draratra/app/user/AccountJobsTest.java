/*
 * Drives the app's start, sign-in and account screens under Robolectric against a StubServer, then
 * checks the screens that follow, the toasts shown and what the server's tables hold. setUp takes
 * a new server for each test. The helpers build on one another: main reaches MainActivity, meTab
 * adds an optional saved token and moves to the Me tab, and login opens the login screen from the
 * signed-out Me tab. typeCode and user read the same server db that tests seed, such as version or
 * wxAuth, so the app and the assertions see one data set.
 */
package com.draratra.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Outside;
import com.draratra.app.Ui;
import com.draratra.app.ui.SplashActivity;
import com.draratra.app.ui.user.BindingMobileActivity;
import com.draratra.app.ui.user.LoginActivity;
import com.draratra.app.ui.user.ResetPwdActivity;
import com.draratra.app.utils.SpCache;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in and account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Each test seeds and reads this server's db and expects the app to see the same data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Taken anew before each test, so the codes, users and tokens one test writes are not
        // meant to carry into the next.
        server = Ui.fresh();
    }

    /** The app's start after the first, up to MainActivity. */
    private static Activity main() throws Exception {
        // Marks the first start as done, as the javadoc's "after the first" says, so the launch is
        // expected to skip the terms dialog and guide that agreeToTermsAndGoThroughGuide walks
        // through.
        SpCache.putBoolean("APP_FIRST_START", true);
        return Ui.launchMain();
    }

    /** The app's start after the first, signed in with a seed user's token (or not, null), on the Me tab. */
    private static Activity meTab(String token) throws Exception {
        // With null, nothing is saved here, so the Me tab shows signed out (tv_login visible)
        // unless an earlier step of the same test saved a token.
        if (token != null) {
            APP.getInstance().saveToken(token);
        }
        Activity main = main();
        // Page 4 of viewPager is the Me tab; the tests open tv_login and iv_setting from it.
        Ui.page(main, "viewPager", 4);
        return main;
    }

    /** The Me tab's login button, from the app's start. */
    private static Activity login() throws Exception {
        // Passing null means the Me tab shows tv_login rather than a signed-in user.
        return Ui.open(meTab(null), "tv_login");
    }

    /** Asks for an SMS code on a screen and types the code the server sent. */
    private void typeCode(Activity activity, String mobile) throws Exception {
        Ui.type(activity, "phoneEt", mobile);
        // The code is read only after this click, because smsCodes gets an entry for the mobile
        // once the app has asked the server for one; before that, getString would return null.
        Ui.click(activity, "countDownBth");
        Ui.type(activity, "codeEt", server.db.getJSONObject("smsCodes").getString(mobile));
    }

    /**
     * Scans the users table by mobile and returns null when no user has it, which the tests use to
     * prove that nothing was registered.
     */
    private JSONObject user(String mobile) {
        for (Object u : server.table("users")) {
            // Calling equals on the mobile argument means a row without a mobile simply fails to
            // match.
            if (mobile.equals(((JSONObject) u).getString("mobile"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }

    @Test
    public void agreeToTermsAndGoThroughGuide() throws Exception {
        Activity splash = Ui.launch();
        // Cancelling the terms dialog finishes the splash screen.
        Ui.click(splash, "tv_cancel");
        assertTrue(splash.isFinishing());

        // A second launch shows the terms again, so cancelling stored no consent.
        splash = Ui.launch();
        assertEquals("服务条款和隐私协议", Ui.text(splash, "tv_title"));
        Ui.click(splash, "tv_sure");
        assertNull(Ui.dialog());
        // goTv stays hidden until the guide has been paged to page 3.
        assertFalse(Ui.view(splash, "goTv").isShown());
        Ui.page(splash, "guideViewPager", 3);
        Ui.click(splash, "goTv");
        assertTrue(Ui.next(splash) instanceof MainActivity);

        // A launch after the guide shows no dialog and goes on to MainActivity by itself once the
        // main looper has idled for 2 seconds, covering the splash delay.
        Activity again = Ui.launch();
        assertNull(Ui.dialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(Ui.next(again) instanceof MainActivity);
    }

    @Test
    public void openSharedCommodityLink() throws Exception {
        // Set so the splash screen goes straight on instead of stopping at the terms dialog.
        SpCache.putBoolean("APP_FIRST_START", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("draratra://open?type=3&postId=302&shareId=2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Activity splash = Ui.start(SplashActivity.class, link);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Ui.next(splash);
        Ui.next(main); // the location permission MainActivity asks for, started after the link's screen
        // postId 302 names the commodity shown, and the link's shareId of 2 reaches the detail
        // screen as the shareUserid extra.
        Activity detail = Ui.next(main);
        assertEquals("安化黑茶礼盒", Ui.text(detail, "tv_title"));
        assertEquals("2", detail.getIntent().getStringExtra("shareUserid"));
    }

    @Test
    public void updatePrompt() throws Exception {
        // A server version text of 1.1 is expected to make the update dialog appear on start.
        server.db.getJSONObject("version").put("text", "1.1");
        Activity main = main();
        AlertDialog dialog = null;
        // Keeps the last AlertDialog that is still showing, so dialogs already dismissed are
        // skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof AlertDialog && shown.isShowing() ? (AlertDialog) shown : dialog;
        }
        assertEquals("新版本升级？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button should open the store page, a market URI carrying the app's package
        // id.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertEquals("market://details?id=com.draratra.app",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void sessionCheckOnStart() throws Exception {
        APP.getInstance().saveToken("token-user2");
        // On start, a valid token fills in the saved user id and the draratra id of seed user 2.
        main();
        assertEquals("2", APP.getInstance().getSavedUserId());
        assertEquals("100002", APP.getInstance().getDraratraId());

        // An unknown token is cleared on start to an empty string, not null, and the Me tab falls
        // back to the login button.
        Activity main = meTab("token-lapsed");
        assertEquals("", APP.getInstance().getToken());
        assertTrue(Ui.view(main, "tv_login").isShown());
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity login = login();
        typeCode(login, "13900000009");
        Ui.type(login, "cet_invite_code", "QH9999");
        // An invite code the server doesn't know is refused before any user is created, which the
        // null lookup below checks.
        assertEquals("邀请码不存在", Ui.toastOf(login, "submitTv"));
        assertNull(user("13900000009"));
        Ui.type(login, "cet_invite_code", "QH0002");
        Ui.click(login, "submitTv");
        assertTrue(login.isFinishing());
        JSONObject user = user("13900000009");
        // The new user keeps the invite code under lnvitationUserid, and the token the server
        // issued is the one the app saved.
        assertEquals("QH0002", user.getString("lnvitationUserid"));
        assertEquals(user.getString("token"), APP.getInstance().getToken());
    }

    @Test
    public void logInWithPassword() throws Exception {
        Activity login = login();
        // Switches the form to password login, which uses cet_pwd instead of the SMS code.
        Ui.click(login, "tv_is_pwd_login");
        Ui.type(login, "phoneEt", "13800000001");
        Ui.type(login, "cet_pwd", "123456");
        Ui.click(login, "submitTv");
        assertTrue(login.isFinishing());
        assertEquals("token-user1", APP.getInstance().getToken());
    }

    @Test
    public void logInWithWeChat() throws Exception {
        // With WeChat installed, the login button can start an activity in WeChat's package, which
        // the next assertion checks.
        Outside.installWeChat();
        Activity login = login();
        Ui.click(login, "wxLoginBtn");
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // WeChat's part: the user grants, WeChat answers the app's entry activity with a code.
        JSONObject wx = new JSONObject();
        wx.put("openId", "wx-open-0003");
        // Maps the code WeChat will send to an openId, so the server can tell which user the app's
        // code exchange signs in.
        server.db.getJSONObject("wxAuth").put("wx-code-1", wx);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        Outside.weChatAnswers(login, resp, "WXEntryActivity");
        Ui.next(login); // WXEntryActivity, which hands the answer to LoginActivity

        // The WeChat sign-in saves user 3's token and then sends the user to bind a mobile, with
        // the WeChat nickname shown.
        Activity binding = Ui.next(login);
        assertTrue(binding instanceof BindingMobileActivity);
        assertEquals("微信旅人", Ui.text(binding, "tv_nick_name"));
        assertEquals("token-user3", APP.getInstance().getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindMobile() throws Exception {
        // Reaching settings from the Me tab needs a signed-in user, here seed user 3.
        Activity settings = Ui.open(meTab("token-user3"), "iv_setting");
        Activity binding = Ui.open(settings, "modify_phone_number");
        typeCode(binding, "13900000003");
        assertEquals("绑定手机号成功", Ui.toastOf(binding, "submitTv"));
        assertTrue(binding.isFinishing());
        // The bound mobile now belongs to user 3, found through its token.
        assertEquals("token-user3", user("13900000003").getString("token"));
        // Once a mobile is bound, the label in the settings cell changes to the "change mobile"
        // text.
        assertEquals("修改手机号", cellText(settings, "modify_phone_number"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        Activity login = login();
        // The forgot-password link is opened only after switching to password login.
        Ui.click(login, "tv_is_pwd_login");
        Activity reset = Ui.open(login, "tv_forget_pwd");
        typeCode(reset, "13800000001");
        Ui.type(reset, "cet_pwd", "abc987");
        Ui.type(reset, "cet_again_pwd", "abc987");
        assertEquals("重置密码成功", Ui.toastOf(reset, "submitTv"));
        assertTrue(reset.isFinishing());
        // The new password replaces the seeded one on user 1.
        assertEquals("abc987", user("13800000001").getString("password"));
    }

    @Test
    public void logOut() throws Exception {
        Activity main = meTab("token-user1");
        Activity settings = Ui.open(main, "iv_setting");
        Ui.click(settings, "exitLoginTv");
        // Signing out clears the token to an empty string, opens LoginActivity and finishes
        // settings, and the Me tab shows the login button again.
        assertEquals("", APP.getInstance().getToken());
        assertTrue(Ui.next(settings) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertTrue(Ui.view(main, "tv_login").isShown());
    }

    /** LoginActivity's checks: nothing is sent while a field it needs is empty; the server's refusal is shown. */
    @Test
    public void loginChecksEmptyFieldsAndWrongCode() throws Exception {
        Activity login = login();
        // Each toast shows which check stops a request; the order of the steps follows the order
        // of the screen's checks.
        assertEquals("请输入手机号", Ui.toastOf(login, "countDownBth"));
        Ui.type(login, "phoneEt", "13800000001");
        assertEquals("请输入正确的手机号或验证码", Ui.toastOf(login, "submitTv"));
        // No code was requested, so smsCodes is still empty, and the code typed next is one the
        // server never issued.
        assertTrue(server.db.getJSONObject("smsCodes").isEmpty());
        Ui.type(login, "codeEt", "000000");
        assertEquals("验证码错误", Ui.toastOf(login, "submitTv"));
        // Password mode keeps the phone number but needs cet_pwd, which is still empty.
        Ui.click(login, "tv_is_pwd_login");
        assertEquals("请输入正确的手机号或密码", Ui.toastOf(login, "submitTv"));
        assertFalse(login.isFinishing());
    }

    /** BindingMobileActivity's and ResetPwdActivity's checks, in the order they run. */
    @Test
    public void bindingAndResetCheckEmptyFieldsAndMismatch() throws Exception {
        // Started directly with an empty Intent, without going through sign-in.
        Activity binding = Ui.start(BindingMobileActivity.class, new Intent());
        assertEquals("请输入手机号", Ui.toastOf(binding, "countDownBth"));
        assertEquals("请输入手机号", Ui.toastOf(binding, "submitTv"));
        Ui.type(binding, "phoneEt", "13900000003");
        assertEquals("请输入验证码", Ui.toastOf(binding, "submitTv"));

        Activity reset = Ui.start(ResetPwdActivity.class, new Intent());
        assertEquals("请输入手机号", Ui.toastOf(reset, "countDownBth"));
        assertEquals("请输入手机号", Ui.toastOf(reset, "submitTv"));
        Ui.type(reset, "phoneEt", "13800000001");
        assertEquals("请输入验证码", Ui.toastOf(reset, "submitTv"));
        Ui.type(reset, "codeEt", "123456");
        assertEquals("请输入密码", Ui.toastOf(reset, "submitTv"));
        Ui.type(reset, "cet_pwd", "abc987");
        assertEquals("请再次输入密码", Ui.toastOf(reset, "submitTv"));
        Ui.type(reset, "cet_again_pwd", "abc988");
        assertEquals("两次输入的密码不一致，请重新输入", Ui.toastOf(reset, "submitTv"));
        // None of the refused steps asked for a code or changed user 1's password, which is still
        // the seeded 123456.
        assertTrue(server.db.getJSONObject("smsCodes").isEmpty());
        assertEquals("123456", user("13800000001").getString("password"));
    }

    private static String cellText(Activity activity, String name) {
        // Expects the cell to be a ViewGroup whose first child is the label TextView; any other
        // layout throws ClassCastException.
        return ((TextView) ((ViewGroup) Ui.view(activity, name)).getChildAt(0)).getText().toString();
    }
}
