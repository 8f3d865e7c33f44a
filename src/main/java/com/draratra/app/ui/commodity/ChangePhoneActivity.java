/*
 * Lets the user enter a new phone number, request a code for it, and hand the number back to the
 * caller once the typed code matches. The countdown button disables itself, starts the field's
 * timer and sends the request. A successful response stores its msg in verifyCode, and submit
 * compares the typed code against that value. onDestroy cancels both the timer and the pending
 * request.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.FieldView;

import io.reactivex.disposables.Disposable;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.newPhoneFv)
    FieldView newPhoneFv;
    @BindView(R.id.codeFv)
    FieldView codeFv;
    @BindView(R.id.submitBth)
    TextView submitBth;
    /**
     * Holds the code request so onDestroy can dispose it; each new request replaces it.
     */
    Disposable subscription;

    /**
     * Set from the msg of a successful code response; it stays null until one arrives.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        setupCountDown();
    }

    private void setupCountDown() {
        codeFv.setCountDownListener(view -> onCountDownClick(view));
    }

    private void onCountDownClick(View view) {
        String phone = newPhoneFv.getText();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast("请输入新手机号");
            return;
        }
        // Making the button unclickable before the request stops repeated taps from sending more
        // requests while the countdown runs.
        if (codeFv.getCountDownBth() != null) {
            codeFv.getCountDownBth().setClickable(false);
        }
        if (codeFv.getTimer() != null) {
            codeFv.getTimer().start();
        }
        requestVerifyCode(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeFv != null && codeFv.getTimer() != null){
            codeFv.getTimer().cancel();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private void requestVerifyCode(String phone) {
        subscription = RetrofitHelper.create(OrderServer.class)
                .getBuyCode(phone,"5")
                .subscribe(bean -> onCodeResponse(bean), e -> onCodeError(e));
    }

    private void onCodeError(Throwable e) throws Exception {
        if (codeFv.getTimer() != null){
            codeFv.getTimer().cancel();
            // cancel stops the ticks, and onFinish is then called directly, so the timer's
            // end-of-countdown behavior runs at once instead of waiting out the countdown.
            codeFv.getTimer().onFinish();
        }
        ToastUtils2.showToast(e.getMessage());
    }

    private void onCodeResponse(HttpBean bean) throws Exception {
        // A response with a null body or an empty msg counts as a failure and resets the
        // countdown, just like a network error.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            verifyCode = bean.getMsg();

        } else {
            if (codeFv.getTimer() != null){
                codeFv.getTimer().cancel();
                codeFv.getTimer().onFinish();
            }
            ToastUtils2.showToast("验证码获取失败");
        }
    }

    @OnClick(R.id.submitBth)
    public void onViewClicked() {
        String phone = newPhoneFv.getText();
        String code = codeFv.getText();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast("请输入新手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }
        // If no code was received, verifyCode is null and equals returns false, so the wrong-code
        // toast is shown.
        if (code.equals(verifyCode)){
            ToastUtils2.showToast("修改手机号成功");
            Intent intent = new Intent();
            // The caller reads the new number from the newPhone extra when RESULT_OK comes back.
            intent.putExtra("newPhone",phone);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            ToastUtils2.showToast("验证码不正确，请重试");
        }
    }
}
