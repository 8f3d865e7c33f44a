/*
 * Runs a password-reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. Clicks on the back, send-code and submit views
 * all arrive in onViewClicked, which dispatches to sendCode or submitReset. sendCode starts a
 * 60-second countdown that keeps the code button disabled. submitReset checks every field before
 * posting them. Both requests store their subscription in the shared disposable field, which
 * onDestroy disposes.
 */
package com.draratra.app.ui.user;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.custom.CustomTextView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity {


    @BindView(R.id.phoneEt)
    ClearEditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.countDownBth)
    CustomTextView countDownBth;
    @BindView(R.id.cet_pwd)
    ClearEditText cet_pwd;
    @BindView(R.id.cet_again_pwd)
    ClearEditText cet_again_pwd;
    /**
     * Runs for 60 seconds and ticks once per second. The code button stays unclickable until
     * onFinish restores it, so even a failed request blocks a resend until the countdown ends.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division shows whole seconds left; for example, 45,300 ms remaining displays
            // 45.
            countDownBth.setText("" + l / 1000);
        }

        @Override
        public void onFinish() {
            countDownBth.setText("重新发送");
            countDownBth.setClickable(true);
        }
    };
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Must follow setContentView, because binding looks up the views in the inflated layout
        // and fills the @BindView fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }


    @OnClick({R.id.submitTv, R.id.countDownBth, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.countDownBth:
                // Disabled before sendCode so repeated taps cannot fire a second request; sendCode
                // re-enables it only when the phone field is empty.
                countDownBth.setClickable(false);
                sendCode();
                break;
            case R.id.submitTv:
                submitReset();
                break;
        }
    }

    private void sendCode() {
        String phoneNumStr = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phoneNumStr)) {
            ToastUtils2.showToast("请输入手机号");
            countDownBth.setClickable(true);
            return;
        }
        // The timer starts before the request is made, so the countdown runs whether or not the
        // request succeeds.
        countDownTimer.start();
        disposable = RetrofitHelper.create(UserServer.class).getForgetPasswordCode(phoneNumStr, "4").subscribe(ResetPwdActivity::onForgetCodeSuccess, ResetPwdActivity::onForgetCodeError);
    }

    private static void onForgetCodeError(Throwable throwable) throws Exception {
        ToastUtils2.showToast(throwable.getMessage());
    }

    private static void onForgetCodeSuccess(HttpBean httpBean) throws Exception {

    }

    /**
     * Checks phone, code, password and confirmation in that order and stops at the first empty one
     * with a toast; the request is sent only when both passwords are equal.
     */
    private void submitReset() {
        String phoneNumStr = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phoneNumStr)) {
            ToastUtils2.showToast("请输入手机号");
            return;
        }
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }
        String pwd = cet_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils2.showToast("请输入密码");
            return;
        }
        String againPwd = cet_again_pwd.getText().toString();
        if (TextUtils.isEmpty(againPwd)) {
            ToastUtils2.showToast("请再次输入密码");
            return;
        }
        if (!pwd.equals(againPwd)) {
            ToastUtils2.showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNumStr);
        params.put("code", code);
        params.put("password", pwd);
        params.put("surePassword", againPwd);
        disposable = RetrofitHelper.create(UserServer.class).resetPwd(params).subscribe(this::onResetSuccess, ResetPwdActivity::onResetError);
    }

    /**
     * Closes this screen on success, returning to the activity below it in the stack.
     */
    private void onResetSuccess(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("重置密码成功");
        finish();
    }

    private static void onResetError(Throwable throwable) throws Exception {
        ToastUtils2.showToast(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the subscription stored last is disposed, so its callbacks cannot reach this
        // activity after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
