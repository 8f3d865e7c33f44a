/*
 * Login screen offering SMS-code, password and WeChat login. Each successful path ends in
 * onLoginSuccess, which saves the token, posts an OrderMobileEvent and the LOGIN_SUCCESS string,
 * and finishes the screen. loginType, switched by the tv_is_pwd_login toggle, decides whether
 * submitLogin sends the code request or the password request. The activity is registered on
 * EventBus from onCreate until onDestroy; in that time it receives SendAuth.Resp objects and the
 * BINDING_MOBILE_SUCCESS string that BindingMobileActivity posts. A WeChat result with no mobile
 * number is handed to BindingMobileActivity instead of finishing here.
 */
package com.draratra.app.ui.user;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.LogUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.bean.OrderMobileEvent;
import com.draratra.app.bean.login.LoginBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.third.ThirdManager;
import com.draratra.app.utils.LinkSpan;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：登录页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.phoneEt)
    ClearEditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.countDownBth)
    CustomTextView countDownBth;
    @BindView(R.id.cet_invite_code)
    ClearEditText cet_invite_code;
    @BindView(R.id.cet_pwd)
    ClearEditText cet_pwd;
    @BindView(R.id.ll_v_code)
    LinearLayout ll_v_code;
    @BindView(R.id.tv_is_pwd_login)
    TextView tv_is_pwd_login;
    @BindView(R.id.ll_login_hint)
    LinearLayout ll_login_hint;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * Runs for 60 seconds with one-second ticks. After it starts, only its onFinish makes the
     * countdown button clickable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds remain after integer division, so 45300 ms shows 45.
            countDownBth.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            countDownBth.setText("重新发送");
            countDownBth.setClickable(true);
        }
    };
    /**
     * Only 0 and 1 are used. The value must match which input fields are visible, so it changes
     * only in the same branches that toggle them.
     */
    private int loginType = 0;//0验证码 1密码

    /**
     * Holds only the latest request, because each new call overwrites it.
     */
    Disposable requestSubscription;

    /**
     * Removes the cached mobile, avatar, nickname and alias and blanks both user ids before
     * opening the screen, so no earlier profile values remain.
     */
    public static void start(Context context) {
        SharedPrefsUtils.remove(context, "SAVE_USER_MOBILE");
        SharedPrefsUtils.remove(context, "SAVE_USER_HEADURL");
        SharedPrefsUtils.remove(context, "SAVE_USER_NICKNAME");
        SharedPrefsUtils.remove(context, "SAVE_USER_ALIAS");
        APP.getInstance().saveUserId("");
        APP.getInstance().saveDraratraId("");
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        StatusBarUtil.setLightMode(this);
        // Paired with unregister in onDestroy, this lets wxAtuheAction and bindingMobileSuccess
        // receive events while the screen exists.
        EventBus.getDefault().register(this);
        initAgreementText();
    }

    private void initAgreementText() {
        // The span offsets below depend on this exact text. It has 19 characters: indices 10 to 13
        // hold the first agreement name and 15 to 18 the second, and index 14 stays plain.
        String t = "登录代表您已同意会员服务条款和隐私政策";
        SpannableString span = new SpannableString(t);
        int color = Color.parseColor("#1dcd9b");
        // Colour, link and underline use the same range, so the tappable area matches the styled
        // text.
        span.setSpan(new ForegroundColorSpan(color),
                10,
                14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpan link = new LinkSpan(this,
                "https://www.travel-app.example/app/file/private/service.html");
        span.setSpan(link,
                10,
                14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        span.setSpan(new UnderlineSpan(),
                10,
                14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // span.length() is 19, so this range runs to the last character.
        span.setSpan(new ForegroundColorSpan(color),
                15,
                span.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpan link2 = new LinkSpan(this,
                "https://www.travel-app.example/app/file/private/peivacy.html"
        );
        span.setSpan(link2,
                15,
                span.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(),
                15,
                span.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_rule.setText(span);

        // LinkMovementMethod lets the TextView pass taps to the clickable spans in its text.
        tv_rule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Subscribe
    public void wxAtuheAction(SendAuth.Resp resp) {
        String code = resp.code;
        LogUtils.logObjects("LoginActivity", "code received: " + !TextUtils.isEmpty(code));
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .wxAPPlogin(code, "Android")
                .subscribe(this::onWxLoginResponse, LoginActivity::showWxLoginError);
    }

    private void onWxLoginResponse(HttpBean responseBean) throws Exception {
        LoginBean loginBean = (LoginBean) responseBean.getData();
        // A bean without a token is treated as a failure, because every success path here needs
        // the token.
        if (null == loginBean || null == loginBean.token) {
            ToastUtils2.showToast("登录失败请重试");
        } else {
            String mobile = loginBean.mobile;
            // The account has no mobile number, so the token and profile go to
            // BindingMobileActivity, which stores the token itself. This screen stays open until
            // BINDING_MOBILE_SUCCESS arrives.
            if (TextUtils.isEmpty(mobile)) {//跳转到绑定手机号页
                Intent intent = new Intent(this, BindingMobileActivity.class);
                intent.putExtra("LOGIN_TOKEN", loginBean.token);
                intent.putExtra("WX_NICK_NAME", loginBean.nickName);
                intent.putExtra("WX_IMAGE_URL", loginBean.headUrl);
                startActivity(intent);
            } else {//直接用获取到的手机号进行登录
                onLoginSuccess(loginBean, mobile);
            }
        }
    }

    private static void showWxLoginError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.logObjects("LoginActivity", e.getCause());
        ToastUtils2.showToast(e.getMessage());
    }

    @Subscribe
    public void bindingMobileSuccess(String tag) {
        if ("BINDING_MOBILE_SUCCESS".equals(tag)) {//绑定手机号成功关闭登录页
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers leaving the screen before any request was made.
        if (null != requestSubscription && !requestSubscription.isDisposed()) {
            requestSubscription.dispose();
        }
    }

    @OnClick({R.id.back, R.id.countDownBth, R.id.submitTv,
            R.id.wxLoginBtn, R.id.tv_is_pwd_login, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.countDownBth://获取验证码
                // The button is disabled before validation so a repeated tap starts no second
                // request; sendVerificationCode re-enables it only on empty input.
                countDownBth.setClickable(false);
                sendVerificationCode();
                break;
            case R.id.submitTv://登录
                submitLogin();
                break;
            case R.id.wxLoginBtn://微信登录
                ThirdManager.getInstance().wxLogin();
                break;
            case R.id.tv_is_pwd_login://账号密码登录/验证码登录
                // The code row's visibility marks the current mode. When it is visible, a tap
                // switches to password mode (loginType 1); the else branch switches back to code
                // mode (loginType 0).
                if (ll_v_code.getVisibility() == View.VISIBLE) {
                    loginType = 1;
                    ll_v_code.setVisibility(View.GONE);
                    cet_invite_code.setVisibility(View.GONE);
                    tv_is_pwd_login.setText("验证码登录");
                    ll_login_hint.setVisibility(View.GONE);
                    tv_login_type.setText("/密码");
                    cet_pwd.setVisibility(View.VISIBLE);
                    tv_forget_pwd.setVisibility(View.VISIBLE);
                    v_line.setVisibility(View.GONE);
                } else {
                    loginType = 0;
                    ll_v_code.setVisibility(View.VISIBLE);
                    cet_invite_code.setVisibility(View.VISIBLE);
                    tv_is_pwd_login.setText("账号密码登录");
                    ll_login_hint.setVisibility(View.VISIBLE);
                    tv_login_type.setText("/验证码");
                    cet_pwd.setVisibility(View.GONE);
                    tv_forget_pwd.setVisibility(View.GONE);
                    v_line.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(new Intent(LoginActivity.this, ResetPwdActivity.class));
                break;
        }
    }

    /**
     * All three fields are read regardless of mode; only the pair that matches loginType is passed
     * on.
     */
    private void submitLogin() {
        String phone = phoneEt.getText().toString();
        String v_code = codeEt.getText().toString();//验证码
        String pwd = cet_pwd.getText().toString();//密码

        if (loginType == 0) {//验证码登录
            loginWithCode(phone, v_code);
        } else {//密码登录
            loginWithPassword(phone, pwd);
        }
    }

    private void loginWithCode(String phone, String v_code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(v_code)) {
            ToastUtils2.showToast("请输入正确的手机号或验证码");
            return;
        }
        // Code login sends newMobile and code, and adds lnvitationUserid only when an invite code
        // was typed. The password request never sends an invite code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("newMobile", phone);
        params.put("code", v_code);
        String invite_code = cet_invite_code.getText().toString();
        if (!TextUtils.isEmpty(invite_code)) {
            params.put("lnvitationUserid", invite_code);
        }

        // phone is captured by the lambda, so onLoginSuccess receives the number the user typed
        // rather than one from the response.
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .login(params)
                .subscribe(responseBean -> onCodeLoginResponse(phone, responseBean), LoginActivity::showCodeLoginError);
    }

    private void onCodeLoginResponse(String phone, HttpBean responseBean) throws Exception {
        LoginBean loginBean = (LoginBean) responseBean.getData();
        // Unlike the WeChat path, the token is not null-checked here; any non-null bean counts as
        // success.
        if (null == loginBean) {
            ToastUtils2.showToast("登录失败请重试");
        } else {
            onLoginSuccess(loginBean, phone);
        }
    }

    private static void showCodeLoginError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.logObjects("LoginActivity", e.getCause());
        ToastUtils2.showToast(e.getMessage());
    }

    private void loginWithPassword(String phone, String pwd) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils2.showToast("请输入正确的手机号或密码");
            return;
        }
        // Password login uses the keys mobile and password, a different shape from the code
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .pwdLogin(params)
                .subscribe(responseBean -> onPasswordLoginResponse(phone, responseBean), LoginActivity::showPasswordLoginError);
    }

    private void onPasswordLoginResponse(String phone, HttpBean responseBean) throws Exception {
        LoginBean loginBean = (LoginBean) responseBean.getData();
        if (null == loginBean) {
            ToastUtils2.showToast("登录失败请重试");
        } else {
            onLoginSuccess(loginBean, phone);
        }
    }

    private static void showPasswordLoginError(Throwable e) throws Exception {
        e.printStackTrace();
        LogUtils.logObjects("LoginActivity", e.getCause());
        ToastUtils2.showToast(e.getMessage());
    }

    /**
     * Shared end of all three login paths. The token is saved before the events are posted, so
     * subscribers handling them can already read it.
     */
    private void onLoginSuccess(LoginBean loginBean, String phone) {
        APP.getInstance().saveToken(loginBean.token);
        OrderMobileEvent event = new OrderMobileEvent();
        event.mobile = phone;
        EventBus.getDefault().post(event);
        EventBus.getDefault().post("LOGIN_SUCCESS");
        finish();
    }

    private void sendVerificationCode() {
        String mobile = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showToast("请输入手机号");
            countDownBth.setClickable(true);
            return;
        }
        // The timer starts before the request, so the countdown runs even if the request fails.
        countDownTimer.start();
        requestSubscription = RetrofitHelper.create(UserServer.class)
                .getAppCode(mobile)
                .subscribe(LoginActivity::onCodeSent, LoginActivity::showSendCodeError);
    }

    /**
     * Success needs no action; the countdown is the only feedback.
     */
    private static void onCodeSent(HttpBean responseBean) throws Exception {
    }

    private static void showSendCodeError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }
}
