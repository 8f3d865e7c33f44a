/*
 * Builds a settings screen whose rows reflect account state passed in as intent extras and whose
 * clicks open related screens. onCreate binds the views, registers with the default EventBus and
 * then runs initData, which copies the extras into fields and sets row labels and visibility.
 * onViewClicked reads those same fields to pick a destination and gates most rows behind
 * LoginUtils.requireLogin. Two EventBus subscribers update the fields and labels when other
 * screens report login, phone binding, password setup or verification, so later clicks see the new
 * state. onDestroy unregisters to stop delivery.
 */
package com.draratra.app.ui.my;

import android.Manifest;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.AppUtils;
import android.com.codbking.util.DialogUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.my.BindingMobileEvent;
import com.draratra.app.ui.user.BindingMobileActivity;
import com.draratra.app.ui.user.LoginActivity;
import com.draratra.app.ui.web.WebViewActivity;
import com.draratra.app.utils.LoginUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CellView;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.exitLoginTv)
    TextView exitLoginTv;
    @BindView(R.id.modify_phone_number)
    CellView modify_phone_number;
    @BindView(R.id.modify_pwd)
    CellView modify_pwd;
    @BindView(R.id.cv_real_name_verification)
    CellView cv_real_name_verification;

    /**
     * Comes from the USER_MOBILE extra. Null or empty means no phone is bound, which hides the
     * password row and sends the phone row to the binding screen. bindingMobileSuccess replaces
     * it.
     */
    private String userMobile;
    /**
     * This value and wxNickName are only passed on unchanged to BindingMobileActivity when no
     * mobile is known.
     */
    private String wxImageUrl;
    private String wxNickName;
    /**
     * Chooses between the two password labels and is forwarded to ModifyPassActivity. The
     * SET_PASSWORD_SUCCESS event can set it to true.
     */
    private boolean hasPassword;
    // 1 means the real-name verification has been completed
    private int realNameStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. EventBus rejects a class with
        // no @Subscribe methods, and loginSuccess and bindingMobileSuccess meet that requirement.
        EventBus.getDefault().register(this);
        // Runs after ButterKnife.bind, so the row fields are non-null when initData touches them.
        initData();
    }

    private void initData() {
        if (LoginUtils.isLoggedIn()){
            exitLoginTv.setVisibility(View.VISIBLE);
        }else {
            exitLoginTv.setVisibility(View.GONE);
        }
        // Missing extras default to null, false and 0, which the checks below read as no phone, no
        // password and not verified.
        userMobile = getIntent().getStringExtra("USER_MOBILE");
        wxImageUrl = getIntent().getStringExtra("WX_IMAGE_URL");
        wxNickName = getIntent().getStringExtra("WX_NICK_NAME");
        hasPassword = getIntent().getBooleanExtra("IS_HAS_PASSWORD",false);
        realNameStatus = getIntent().getIntExtra("IS_REAL_NAME",0);
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // password row.
        if (TextUtils.isEmpty(userMobile)) {
            modify_phone_number.setLeftText("绑定手机号");
            modify_pwd.setVisibility(View.GONE);
        } else {
            modify_pwd.setVisibility(View.VISIBLE);
            if (hasPassword) {
                modify_pwd.setLeftText("修改密码");
            } else {
                modify_pwd.setLeftText("设置密码");
            }
            modify_phone_number.setLeftText("修改手机号");
        }

        // Only the value 1 counts as verified. Any other status, including the default 0, clears
        // the right-hand text.
        if (realNameStatus == 1) {
            cv_real_name_verification.setRightText("已验证");
        } else {
            cv_real_name_verification.setRightText("");
        }
    }

    /**
     * One handler serves all nine rows and dispatches on the id of the clicked view.
     */
    @OnClick({R.id.exitLoginTv, R.id.aboutUsCell, R.id.clearCacheCell, R.id.cv_linkman, R.id.cv_address, R.id.feedback, R.id.modify_pwd, R.id.modify_phone_number,R.id.cv_real_name_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exitLoginTv:
                // The token is cleared before EDIT_LOGIN is posted. This screen's own loginSuccess
                // also receives that string and ignores it, because it matches none of its four
                // names.
                APP.getInstance().clearToken();
                EventBus.getDefault().post("EDIT_LOGIN");
                exitLoginTv.setVisibility(View.GONE);
                LoginActivity.start(this);
                finish();
                break;
            case R.id.aboutUsCell:
                // Appends the running app's version name as the versionName query parameter. The
                // last two arguments are empty strings.
                WebViewActivity.start(this, "关于我们", "https://www.company.example/app/file/aboutus/aboutus.html?versionName=" + AppUtils.getVersionName(this),"","");
                break;
            case R.id.clearCacheCell:
                // Requests external-storage write permission before deleting cache files. onNext
                // delivers true only if it is granted, and handlePermissionResult acts on that
                // value.
                new RxPermissions(this).request(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                break;
            case R.id.cv_address:
                // Each gated row opens its screen only when requireLogin returns true. Otherwise
                // the click does nothing here.
                if (LoginUtils.requireLogin(this)) {
                    Intent intent = new Intent(this, DeliveryAddressActivity.class);
                    intent.putExtra("isSelect",false);
                    startActivity(intent);
                }
                break;
            case R.id.cv_linkman:
                if (LoginUtils.requireLogin(this)) {
                    startActivity(new Intent(this, LinkManActivity.class));
                }
                break;
            case R.id.feedback:
                if (LoginUtils.requireLogin(this)) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                }
                break;
            case R.id.modify_pwd:
                if (LoginUtils.requireLogin(this)) {
                    Intent intent = new Intent(this, ModifyPassActivity.class);
                    // Forwards the current flag, which may have changed through
                    // SET_PASSWORD_SUCCESS since launch.
                    intent.putExtra("IS_HAS_PASSWORD",hasPassword);
                    startActivity(intent);
                }
                break;
            case R.id.modify_phone_number:
                if (LoginUtils.requireLogin(this)) {
                    // With a known mobile the row edits it. Otherwise it opens the binding screen
                    // and passes along the two extras received at launch.
                    if (!TextUtils.isEmpty(userMobile)) {
                        startActivity(new Intent(this, ModifyPhoneActivity.class));
                    } else {
                        Intent intent = new Intent(this, BindingMobileActivity.class);
                        intent.putExtra("WX_NICK_NAME",wxNickName);
                        intent.putExtra("WX_IMAGE_URL",wxImageUrl);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.cv_real_name_verification:
                if (LoginUtils.requireLogin(this)) {
                    // A verified user sees the existing info and anyone else goes to verification.
                    // realNameStatus can become 1 through an event without a relaunch.
                    if (realNameStatus == 1){
                        startActivity(new Intent(this, RealNameInfoActivity.class));
                    }else {
                        startActivity(new Intent(this, RealNameVerificationActivity.class));
                    }
                }
                break;
        }
    }
    /**
     * When permission is granted, deletes the picture library's cache directories first. It then
     * shows a loading dialog for a fixed 2000 ms before dismissing it and toasting success, so the
     * files are already gone while the dialog is up. When permission is denied, it shows the
     * picture_jurisdiction string instead.
     */
    private void handlePermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            PictureFileUtils.deleteAllCacheDirFile(SettingActivity.this);
            DialogUtils.showLoading(getSupportFragmentManager());
            // Keep the loading dialog up briefly before confirming the cleanup
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissLoading(getSupportFragmentManager());
                    ToastUtils2.showToast("清除成功");
                }
            }, 2000);
        } else {
            Toast.makeText(SettingActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives every String posted on the default bus and compares it against four fixed names,
     * with the constant on the left. Unmatched strings are ignored.
     */
    @Subscribe
    public void loginSuccess(String event) {
        if ("LOGIN_SUCCESS".equals(event)) {
            // A login or phone binding elsewhere closes this screen, so the new state is seen only
            // when the screen is reopened with fresh extras.
            finish();
            exitLoginTv.setVisibility(View.VISIBLE);
        }

        if ("BINDING_MOBILE_SUCCESS".equals(event)) {
            finish();
        }

        if ("SET_PASSWORD_SUCCESS".equals(event)){
            // The flag changes only while the password row is shown, which requires a known
            // mobile. While the row is hidden, hasPassword keeps its value.
            if (modify_pwd.getVisibility() == View.VISIBLE) {
                hasPassword = true;
                modify_pwd.setLeftText("修改密码");
            }
        }

        // Updates both the label and realNameStatus, so a later click on the row opens
        // RealNameInfoActivity.
        if ("identity_card_verification_success".equals(event)){
            cv_real_name_verification.setRightText("已验证");
            realNameStatus = 1;
        }
    }


    /**
     * Stores the newly bound mobile and switches the rows into the same bound state as the
     * else-branch of initData. A null event is ignored.
     */
    @Subscribe
    public void bindingMobileSuccess(BindingMobileEvent event) {
        if (event != null) {
            userMobile = event.mobile;
            modify_pwd.setVisibility(View.VISIBLE);
            if (hasPassword){
                modify_pwd.setLeftText("修改密码");
            }else {
                modify_pwd.setLeftText("设置密码");
            }
            modify_phone_number.setLeftText("修改手机号");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
