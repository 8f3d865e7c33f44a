/*
 * Tests the Me tab's invite screens and the settings screens reached from iv_setting. These cover
 * inviting and the invite poster, invited users, entering a referrer code, cache clearing and
 * feedback. They also cover password and phone changes, delivery addresses, travellers and
 * real-name verification. Each test signs in as a seed user through Me.tab, opens screens with
 * Me.open or edit, and fills fields with Ui helpers. It then checks both the toasts and the
 * StubServer rows the action should change. Validation tests first record a table's size and
 * assert it is unchanged, so a refused form must never reach the server. grant is called before
 * steps that write storage.
 */
package com.draratra.app.my;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.draratra.app.Outside;
import com.draratra.app.Ui;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's invite and settings jobs: inviting, the invited, referrer code, settings screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Kept from setUp so tests can read users, addresses, realNames, feedback and smsCodes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.returning();
    }

    private static Activity settings(String token) throws Exception {
        // Opens the settings screen for this token's user from the Me tab's settings icon.
        return Me.open(Me.tab(token), "iv_setting");
    }

    /** The edit screen of the list row that shows this name, from the row's edit icon. */
    private static Activity edit(Activity list, String name) throws Exception {
        // Tapping the row's edit icon starts the edit screen; Ui.next returns the screen that tap
        // started.
        Ui.tap(Me.rowOf(list, name), "iv_edit");
        return Ui.next(list);
    }

    private static void grant(String permission) {
        // Granted on the application shadow, so every Activity of the app sees the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteFriends() throws Exception {
        Activity invite = Me.open(Me.tab("token-user1"), "cv_invite_friends");
        assertEquals("QH0001", Ui.text(invite, "tv_invite_code"));
        assertEquals("山野行者", Ui.text(invite, "tv_nick_name"));
        // Copying puts the invite code on the clipboard as well as toasting.
        assertEquals("复制成功", Ui.toastOf(invite, "tv_copy"));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QH0001", clipboard.getText().toString());

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The poster is saved into DCIM/Camera on external storage. The folder is created first so
        // that exactly one file can be counted there afterwards.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Ui.click(invite, "tv_save");
        // The save completes later, so the test settles up to 20 times until the success toast
        // shows. The assertion then fails if the loop ran out.
        for (int i = 0; i < 20 && !"图片保存成功".equals(Ui.toast()); i++) {
            Ui.settle();
        }
        assertEquals("图片保存成功", Ui.toast());
        assertEquals(1, camera.listFiles().length);
    }

    @Test
    public void seeTheUsersIInvited() throws Exception {
        Activity invite = Me.open(Me.tab("token-user1"), "cv_invite_friends");
        Activity invited = Me.open(invite, "tv_my_invite");
        // User 1 invited two users, shown both in the total and in the list.
        assertEquals("共计2人", Ui.text(invited, "tv_total"));
        assertNotNull(Ui.shown(invited, "青禾小筑"));
        assertNotNull(Ui.shown(invited, "微信旅人"));
    }

    @Test
    public void enterAReferrersInviteCode() throws Exception {
        // User 4 has no referrer yet, so the code entry is open; submitting it empty is refused
        // first.
        Activity main = Me.tab("token-user4");
        Activity code = Me.open(main, "cv_invite_code");
        assertEquals("请输入邀请码", Ui.toastOf(code, "sumitBth"));
        Ui.field(code, "codeFv", "QH0001");
        assertEquals("填写邀请码成功", Ui.toastOf(code, "sumitBth"));
        assertTrue(code.isFinishing());
        // The code is stored in user 4's lnvitationUserid. The Me tab then shows the referrer
        // label, and the entry is no longer clickable.
        assertEquals("QH0001", Ui.row(server, "users", 4).getString("lnvitationUserid"));
        assertNotNull(Ui.shown(main, "推荐人邀请码"));
        assertFalse(Me.view(main, "cv_invite_code").isClickable());
    }

    @Test
    public void clearTheCache() throws Exception {
        Activity settings = settings("token-user1");
        // A file is put in the picture library's cache directory so clearing can be seen to delete
        // it.
        File cached = new File(PictureFileUtils.getCacheDir(settings), "picked.jpg");
        assertTrue(cached.createNewFile());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(settings, "clearCacheCell");
        assertFalse(cached.exists());
        // The file goes at once, but the success toast shows only after the main looper has been
        // idled 2 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("清除成功", Ui.toast());
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity feedback = Me.open(settings("token-user1"), "feedback");
        // Empty feedback is refused; after text is entered, submitting stores it as
        // feedbackContent and finishes the screen.
        assertEquals("请输入内容后提交", Ui.toastOf(feedback, "sumitBth"));
        Ui.type(feedback, "textEt", "希望增加夜间模式");
        assertEquals("反馈成功", Ui.toastOf(feedback, "sumitBth"));
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加夜间模式", Ui.last(server, "feedback").getString("feedbackContent"));
    }

    @Test
    public void changeMyPassword() throws Exception {
        Activity settings = settings("token-user1");
        assertNotNull(Ui.shown(settings, "修改密码"));
        Activity pass = Me.open(settings, "modify_pwd");
        Ui.field(pass, "oldPassFv", "123456");
        Ui.field(pass, "newPassFv", "654321");
        // Submit stays disabled until the confirmation field is filled, then becomes enabled.
        assertFalse(Ui.view(pass, "sumitBth").isEnabled());
        Ui.field(pass, "surePassFv", "654321");
        assertTrue(Ui.view(pass, "sumitBth").isEnabled());
        assertEquals("修改密码成功", Ui.toastOf(pass, "sumitBth"));
        // The new password is checked as stored in users row 1.
        assertEquals("654321", Ui.row(server, "users", 1).getString("password"));
    }

    @Test
    public void passwordsMustMatchWhenSettingOne() throws Exception {
        Activity settings = settings("token-user2");
        Activity pass = Me.open(settings, "modify_pwd");
        // User 2 has no password yet, so the old-password field is hidden and the screen sets one
        // instead of changing it.
        assertEquals(View.GONE, Ui.view(pass, "oldPassFv").getVisibility());
        Ui.field(pass, "newPassFv", "abc123");
        Ui.field(pass, "surePassFv", "abc124");
        // Mismatched entries are refused and leave the stored password empty. Once they match it
        // is saved, and settings then offers 修改密码.
        assertEquals("两次输入的密码不一致，请重新输入", Ui.toastOf(pass, "sumitBth"));
        assertEquals("", Ui.row(server, "users", 2).getString("password"));

        Ui.field(pass, "surePassFv", "abc123");
        assertEquals("设置密码成功", Ui.toastOf(pass, "sumitBth"));
        assertEquals("abc123", Ui.row(server, "users", 2).getString("password"));
        assertNotNull(Ui.shown(settings, "修改密码"));
    }

    @Test
    public void changeMyPhoneNumber() throws Exception {
        Activity phone = Me.open(settings("token-user1"), "modify_phone_number");
        Ui.field(phone, "newPhoneFv", "13900000009");
        // The code button sits inside newPhoneFv. Requesting a code is refused until the old
        // number is filled in.
        Ui.tap(Ui.view(phone, "newPhoneFv"), "countDownBth");
        assertEquals("请输入旧手机号", Ui.toast());
        Ui.field(phone, "oldPhoneFv", "13800000001");
        Ui.tap(Ui.view(phone, "newPhoneFv"), "countDownBth");
        // The SMS code is read from the server's smsCodes map, keyed by the new number, and then
        // entered.
        String code = server.db.getJSONObject("smsCodes").getString("13900000009");
        assertNotNull(code);
        // Submitting without a code is refused.
        assertEquals("请输入验证码", Ui.toastOf(phone, "sumitBth"));
        Ui.field(phone, "codeFv", code);
        assertEquals("修改手机号成功", Ui.toastOf(phone, "sumitBth"));
        assertEquals("13900000009", Ui.row(server, "users", 1).getString("mobile"));
    }

    @Test
    public void editMyDeliveryAddresses() throws Exception {
        Activity list = Me.open(settings("token-user1"), "cv_address");
        assertNotNull(Ui.shown(list, "王芳"));
        Activity add = Me.open(list, "tv_add_address");
        Ui.type(add, "cet_name", "赵雷");
        Ui.type(add, "cet_phone", "13800000007");
        Ui.click(add, "tv_area");
        // The province is passed as null, yet the saved row still carries 湖南省.
        Ui.choose(add, null, "长沙市", "天心区");
        Ui.type(add, "cet_address", "坡子街3号");
        // Choosing the 学校 label saves labelId 1253. cb_check makes the new address the default,
        // which clears isDefault on row 1201.
        Ui.clickText(add, "学校");
        Ui.click(add, "cb_check");
        assertEquals("添加成功", Ui.toastOf(add, "tv_save"));
        JSONObject added = Ui.last(server, "addresses");
        assertEquals("湖南省", added.getString("province"));
        assertEquals("天心区", added.getString("county"));
        assertEquals("1253", added.getString("labelId"));
        assertEquals("1", added.getString("isDefault"));
        assertEquals("0", Ui.row(server, "addresses", 1201).getString("isDefault"));
        assertNotNull(Ui.shown(list, "赵雷"));

        RecyclerView rows = (RecyclerView) Ui.view(list, "rv_address_list");
        // Scrolling to position 2 lays out the seed row before it is looked up by its text.
        rows.scrollToPosition(2);
        Ui.settle();
        Activity edit = edit(list, "王芳");
        assertEquals("王芳", Ui.text(edit, "cet_name"));
        Ui.type(edit, "cet_address", "湘江中路99号");
        assertEquals("修改成功", Ui.toastOf(edit, "tv_save"));
        assertEquals("湘江中路99号", Ui.row(server, "addresses", 1202).getString("address"));
        // Editing keeps the row's existing label, 1252.
        assertEquals("1252", Ui.row(server, "addresses", 1202).getString("labelId"));

        // Scrolled again before the long press so the row is on screen.
        rows.scrollToPosition(2);
        Ui.settle();
        Me.longPress(list, "王芳");
        assertNotNull(Ui.shown(list, "是否删除收货地址？"));
        // Confirming deletes row 1202 on the server and removes it from the list.
        Ui.clickText(list, "确认删除");
        assertEquals("删除地址成功", Ui.toast());
        assertNull(Ui.row(server, "addresses", 1202));
        assertNull(Ui.shown(list, "王芳"));
    }

    @Test
    public void deliveryAddressFormChecksItsFields() throws Exception {
        Activity add = Me.open(Me.open(settings("token-user1"), "cv_address"), "tv_add_address");
        // Each missing or wrong field is refused in turn: name, phone, area, then detailed
        // address.
        int addresses = server.table("addresses").size();
        assertEquals("您还未填写收货人名字", Ui.toastOf(add, "tv_save"));
        Ui.type(add, "cet_name", "赵雷");
        assertEquals("您还未填写收货人手机号", Ui.toastOf(add, "tv_save"));
        Ui.type(add, "cet_phone", "1380000000");
        // A 10-digit phone number fails the format check.
        assertEquals("收货人手机号不正确", Ui.toastOf(add, "tv_save"));
        Ui.type(add, "cet_phone", "13800000007");
        assertEquals("您还未填写所在地区", Ui.toastOf(add, "tv_save"));
        Ui.click(add, "tv_area");
        // The area picker is confirmed without naming any level, which is enough to pass the area
        // check.
        Ui.choose(add);
        assertEquals("您还未填写详细地址", Ui.toastOf(add, "tv_save"));
        assertEquals(addresses, server.table("addresses").size());
    }

    @Test
    public void manageTravellers() throws Exception {
        Activity list = Me.open(settings("token-user1"), "cv_linkman");
        assertNotNull(Ui.shown(list, "李小宝"));
        Activity add = Me.open(list, "tv_add_link_man");
        Ui.type(add, "cet_name", "周敏");
        Ui.type(add, "cet_phone", "13800000008");
        Ui.type(add, "cet_id_card", "430102199508080048");
        assertEquals("新增联系人成功", Ui.toastOf(add, "tv_save"));
        // A new traveller is stored in realNames, with the name in userName.
        assertEquals("周敏", Ui.last(server, "realNames").getString("userName"));
        assertNotNull(Ui.shown(list, "周敏"));

        Activity edit = edit(list, "王芳");
        assertEquals("王芳", Ui.text(edit, "cet_name"));
        Ui.type(edit, "cet_phone", "13800000015");
        assertEquals("修改联系人成功", Ui.toastOf(edit, "tv_save"));
        assertEquals("13800000015", Ui.row(server, "realNames", 1302).getString("phone"));

        // The edit screen also has the delete button, which removes row 1302 and the list entry.
        Ui.click(edit(list, "王芳"), "tv_delete");
        assertEquals("删除联系人成功", Ui.toast());
        assertNull(Ui.row(server, "realNames", 1302));
        assertNull(Ui.shown(list, "王芳"));
    }

    @Test
    public void idNumberNeedsARealBirthDateAndCheckDigit() throws Exception {
        Activity add = Me.open(Me.open(settings("token-user1"), "cv_linkman"), "tv_add_link_man");
        int rows = server.table("realNames").size();
        Ui.type(add, "cet_name", "周敏");
        Ui.type(add, "cet_phone", "13800000008");
        // Without an ID number the save is refused before the number is checked.
        assertEquals("您还未填写身份证号", Ui.toastOf(add, "tv_save"));
        // This number differs from the valid one in manageTravellers only in its last, check
        // digit; the next one carries February 30 as its birth date.
        Ui.type(add, "cet_id_card", "430102199508080041");
        assertEquals("请填写正确的身份证号", Ui.toastOf(add, "tv_save"));
        Ui.type(add, "cet_id_card", "430104199002300018");
        assertEquals("请填写正确的身份证号", Ui.toastOf(add, "tv_save"));
        assertEquals(rows, server.table("realNames").size());
    }

    @Test
    public void verifyMyRealName() throws Exception {
        Activity settings = settings("token-user4");
        // User 4 is not yet verified, so the cell opens the verification form.
        Activity form = Me.open(settings, "cv_real_name_verification");
        Ui.type(form, "cet_name", "林小鹿");
        Ui.click(form, "rb_woman");
        Ui.type(form, "cet_id_card", "430105198803120027");
        // cl_zm and cl_fm each start a pick, for the front and back photos; both are uploaded
        // before the save.
        Ui.click(form, "cl_zm");
        Outside.pick(form, "front.png");
        Ui.click(form, "cl_fm");
        Outside.pick(form, "back.png");
        assertEquals("身份验证成功", Ui.toastOf(form, "tv_save"));
        // Saving sets isRealName to 1 on users row 4 and adds a realNames row with both image URLs
        // under the server's file/ path.
        assertEquals(1, Ui.row(server, "users", 4).getIntValue("isRealName"));
        JSONObject mine = Ui.last(server, "realNames");
        assertEquals("林小鹿", mine.getString("userName"));
        assertTrue(mine.getString("positiveImg").startsWith(server.baseUrl() + "file/"));
        assertTrue(mine.getString("backImg").startsWith(server.baseUrl() + "file/"));

        // Settings then shows 已验证, and the same cell opens the info screen instead of the form.
        assertNotNull(Ui.shown(settings, "已验证"));
        Activity info = Me.open(settings, "cv_real_name_verification");
        assertEquals("林小鹿", Ui.text(info, "tv_name"));
        assertEquals("430105198803120027", Ui.text(info, "tv_id_card"));
        assertEquals(View.VISIBLE, Ui.view(info, "tv_is_up").getVisibility());
        assertEquals("已上传", Ui.text(info, "tv_is_up"));
    }

    @Test
    public void replaceMyIdPhotosNeedsBoth() throws Exception {
        Activity info = Me.open(settings("token-user1"), "cv_real_name_verification");
        // User 1 is already verified, so the cell opens the info screen, whose lcv_update replaces
        // the ID photos.
        assertEquals("李明", Ui.text(info, "tv_name"));
        Activity photos = Me.open(info, "lcv_update");
        // Saving needs both photos; having none and having only one are each refused with their
        // own toast.
        assertEquals("您还未选择身份证图片", Ui.toastOf(photos, "tv_save"));
        Ui.click(photos, "cl_zm");
        Outside.pick(photos, "front.png");
        assertEquals("您只选择了一张图片", Ui.toastOf(photos, "tv_save"));
        Ui.click(photos, "cl_fm");
        Outside.pick(photos, "back.png");
        assertEquals("身份证照片上传成功", Ui.toastOf(photos, "tv_save"));
        // Only after both are picked is row 1301's back image replaced with an uploaded URL.
        assertTrue(Ui.row(server, "realNames", 1301).getString("backImg").startsWith(server.baseUrl() + "file/"));
    }
}
