/*
 * Changes the account phone number using an SMS code. Tapping the countdown control on the
 * new-number field checks both numbers, starts the countdown and requests a code. If that request
 * fails, the countdown is stopped and reset. Submit checks the old number, new number and code,
 * then sends the update. On success the new number is saved to shared preferences and posted as a
 * ModifyMobileEvent before the screen closes. onDestroy cancels the timer, unregisters from
 * EventBus and disposes the pending request.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.ModifyMobileEvent;
import com.draratra.app.listener.EmptyListenerHolder;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.FieldView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.oldPhoneFv)
    FieldView oldPhoneFv;
    @BindView(R.id.newPhoneFv)
    FieldView newPhoneFv;
    @BindView(R.id.codeFv)
    FieldView codeFv;
    @BindView(R.id.sumitBth)
    TextView sumitBth;
    /**
     * Reassigned by every code request and submit, so it holds only the most recent subscription,
     * the one onDestroy disposes.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The countdown control's listener is the only path that requests a verification code.
        newPhoneFv.setCountDownListener(view -> sendVerificationCode(view));

    }


    private void sendVerificationCode(View view) {
        String phone = newPhoneFv.getText();
        String oldPhone = oldPhoneFv.getText();
        // The old number is checked first, so with both fields empty only the old-number toast
        // appears.
        if (TextUtils.isEmpty(oldPhone)) {
            ToastUtils2.showToast("请输入旧手机号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast("请输入新手机号");
            return;
        }
        // The button is disabled and the timer started before the request, so repeated taps cannot
        // send more requests while it is in flight.
        if (newPhoneFv.getCountDownBth() != null)
            newPhoneFv.getCountDownBth().setClickable(false);
        if (newPhoneFv.getTimer() != null)
            newPhoneFv.getTimer().start();
        requestVerificationCode(oldPhone, phone);
    }

    private void requestVerificationCode(String oldPhone, String newPhone) {
        disposable = RetrofitHelper.create(UserServer.class).getVerificationCodeModify(oldPhone, newPhone, "1").subscribe(httpDataBean -> {
            onVerificationCodeSuccess(httpDataBean);
        }, e -> {
            onVerificationCodeError(e);
        });
    }

    private static void onVerificationCodeSuccess(HttpBean httpDataBean) throws Exception {

    }

    private void onVerificationCodeError(Throwable e) throws Exception {
        // Cancelling and then calling onFinish ends the countdown at once, as if it had run out,
        // instead of leaving it running after a failed request.
        if (newPhoneFv.getTimer() != null) {
            newPhoneFv.getTimer().cancel();
            newPhoneFv.getTimer().onFinish();
        }
        ToastUtils2.showToast(e.getMessage());
    }

    @OnClick(R.id.sumitBth)
    public void onViewClicked() {
    }

    @OnClick(R.id.sumitBth)
    void sumitClick() {
        // Submit checks the old number, then the new number, then the code, stopping at the first
        // empty one.
        String newPhone = newPhoneFv.getText();
        String oldPhone = oldPhoneFv.getText();
        String code = codeFv.getText();
        if (TextUtils.isEmpty(oldPhone)) {
            ToastUtils2.showToast("请输入旧手机号");
            return;
        }
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils2.showToast("请输入新手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showToast("请输入验证码");
            return;
        }
        disposable = RetrofitHelper.create(UserServer.class).updateUserMobileInfo(oldPhone, newPhone, code, "1").subscribe(httpDataBean -> {
            onModifyMobileSuccess(newPhone, httpDataBean);
        }, e -> {
            onModifyMobileError(e);
        });
    }

    private void onModifyMobileSuccess(String newPhone, HttpBean httpDataBean) throws Exception {
        ToastUtils2.showToast("修改手机号成功");
        // Stores the new number under "SAVE_USER_MOBILE" before posting the event, so anything
        // reading preferences sees the new value.
        SharedPrefsUtils.put(this, "SAVE_USER_MOBILE", newPhone);
        ModifyMobileEvent modifyMobileEvent = new ModifyMobileEvent();
        modifyMobileEvent.mobile = newPhone;
        EventBus.getDefault().post(modifyMobileEvent);
        finish();
    }

    private static void onModifyMobileError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }


    @Subscribe
    public void OnFieldTextChangeMessage(EmptyListenerHolder event) {
        updateSubmitEnabled(sumitBth.getParent(), sumitBth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first so the countdown does not keep firing after the activity is gone.
        if (newPhoneFv != null && newPhoneFv.getTimer() != null)
            newPhoneFv.getTimer().cancel();

        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Enables submit only when every FieldView sibling of the button has text; unlike the password
     * screen, no field is skipped here.
     */
    public void updateSubmitEnabled(ViewParent listenerParent, View mSubmitBth) {
        boolean enabled = true;
        ViewGroup mParent = (ViewGroup) listenerParent;
        for (int i = 0, count = mParent.getChildCount(); i < count; i++) {
            View child = mParent.getChildAt(i);
            if (child instanceof FieldView) {
                FieldView fieldView = (FieldView) child;
                if (TextUtils.isEmpty(fieldView.getText())) {
                    enabled = false;
                    break;
                }

            }
        }
        mSubmitBth.setEnabled(enabled);
    }
}
