/*
 * Screen that attaches a mobile number to an account; it is opened with a login token, nickname
 * and avatar URL in its intent extras. onCreate binds the views, then loadWxUserInfo shows the
 * profile. When a token is present, loadWxUserInfo also stores the token and posts the two success
 * strings on EventBus straight away. The countdown button requests an SMS code and starts a
 * 60-second timer. The submit button sends the token, mobile, code and optional invite code to the
 * server, and onBindingSuccess broadcasts the result and closes the screen. Every request is
 * stored in requestSubscription, which onDestroy disposes.
 */
package com.draratra.app.ui.user;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.custom.CustomTextView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.my.BindingMobileEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：绑定手机号
 */
public class BindingMobileActivity extends BaseActivity {

    @BindView(R.id.phoneEt)
    ClearEditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.countDownBth)
    CustomTextView countDownBth;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.cet_invite_code)
    ClearEditText cet_invite_code;
    /**
     * Holds only the most recent request, because each send or submit overwrites it, so onDestroy
     * can dispose at most that one.
     */
    Disposable requestSubscription;
    /**
     * Filled from intent extras in loadWxUserInfo. loginToken stays null when the LOGIN_TOKEN
     * extra is absent, and that decides which event onBindingSuccess posts.
     */
    String wxNickName, wxImageUrl, loginToken;
    /**
     * Runs for 60 seconds with one-second ticks. It starts only after the mobile field passes the
     * empty check, and its onFinish is the only thing that makes the button clickable again once
     * it has started.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, so 45300 ms
            // shows 45.
            countDownBth.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            countDownBth.setText("重新发送");
            countDownBth.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.activity_binding_mobile);
        // Must run after setContentView so the bound views exist, and before loadWxUserInfo, which
        // writes to tv_nick_name and profileImage.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        StatusBarUtil.setLightMode(this);
        loadWxUserInfo();
    }

    private void loadWxUserInfo() {
        loginToken = getIntent().getStringExtra("LOGIN_TOKEN");
        wxNickName = getIntent().getStringExtra("WX_NICK_NAME");
        wxImageUrl = getIntent().getStringExtra("WX_IMAGE_URL");
        // The nickname view is hidden instead of being left blank when the extra is missing or
        // empty.
        if (!TextUtils.isEmpty(wxNickName)) {
            tv_nick_name.setVisibility(View.VISIBLE);
            tv_nick_name.setText(wxNickName);
        } else {
            tv_nick_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(wxImageUrl)) {
            ImageUtils.loadImage(profileImage, wxImageUrl);
        }
        // With a token, the login is completed on entry: the token is saved, and LoginActivity,
        // which listens for BINDING_MOBILE_SUCCESS, finishes itself.
        if (!TextUtils.isEmpty(loginToken)) {
            APP.getInstance().saveToken(loginToken);
            EventBus.getDefault().post("BINDING_MOBILE_SUCCESS");
            EventBus.getDefault().post("LOGIN_SUCCESS");
        }
    }

    @OnClick({R.id.back, R.id.countDownBth, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.countDownBth:
                // The button is disabled before validation so a second tap cannot start another
                // request. sendVerificationCode re-enables it on empty input; otherwise only the
                // timer's onFinish does.
                countDownBth.setClickable(false);
                sendVerificationCode();
                break;
            case R.id.submitTv:
                submitBinding();
                break;
        }
    }

    private void sendVerificationCode() {
        String mobile = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showToast("请输入手机号");
            countDownBth.setClickable(true);
            return;
        }
        // The timer starts before the request is made, so the countdown runs whether or not the
        // code request succeeds.
        countDownTimer.start();
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .getVerificationCode(mobile, "2")
                .subscribe(BindingMobileActivity::onCodeSent, BindingMobileActivity::showSendCodeError);
    }

    /**
     * Success needs no action here; the running countdown is the only feedback.
     */
    private static void onCodeSent(HttpBean responseBean) throws Exception {
    }

    private static void showSendCodeError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }

    private void submitBinding() {
        String mobile = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showToast("请输入手机号");
            return;
        }
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }
        String invite_code = cet_invite_code.getText().toString();
        // The invite code is sent even when empty, and loginToken is null here when no token extra
        // was passed.
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .bindingUserMobileInfo(loginToken, mobile, code, invite_code)
                .subscribe(responseBean -> onBindingSuccess(mobile, responseBean), BindingMobileActivity::showBindError);
    }

    private void onBindingSuccess(String mobile, HttpBean responseBean) throws Exception {
        // A token means the screen was opened from LoginActivity's WeChat path, so the token save
        // and the two string events are repeated. Without one, a BindingMobileEvent carries the
        // new number to its subscribers.
        if (!TextUtils.isEmpty(loginToken)) {
            APP.getInstance().saveToken(loginToken);
            EventBus.getDefault().post("BINDING_MOBILE_SUCCESS");
            EventBus.getDefault().post("LOGIN_SUCCESS");
        } else {
            BindingMobileEvent event = new BindingMobileEvent();
            event.mobile = mobile;
            EventBus.getDefault().post(event);
        }
        // Stored under the same key that LoginActivity.start removes.
        SharedPrefsUtils.put(this, "SAVE_USER_MOBILE", mobile);
        ToastUtils2.showToast("绑定手机号成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving the screen before any request was made.
        if (null != requestSubscription && !requestSubscription.isDisposed()) {
            requestSubscription.dispose();
        }
    }

    private static void showBindError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }
}
