/*
 * Either changes an existing password or sets a first one, based on the "IS_HAS_PASSWORD" intent
 * flag. initView reads the flag, shows or hides the old-password field, and sets the title and
 * hints. While registered with EventBus, each EmptyListenerHolder event re-runs
 * updateSubmitEnabled, which enables submit only when the relevant fields are filled. On submit,
 * the new password must match its confirmation before one of two server calls runs. Success shows
 * a toast and finishes; the set path also posts an event.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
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
import com.draratra.app.listener.EmptyListenerHolder;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.FieldView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyPassActivity extends BaseActivity {


    @BindView(R.id.oldPassFv)
    FieldView oldPassFv;
    @BindView(R.id.newPassFv)
    FieldView newPassFv;
    @BindView(R.id.surePassFv)
    FieldView surePassFv;
    @BindView(R.id.sumitBth)
    TextView sumitBth;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    /**
     * Holds the subscription for the latest submit; onDestroy disposes it if it is still active.
     */
    Disposable disposable;
    /**
     * True when an old password exists: it selects the change flow, shows the old field and makes
     * updateSubmitEnabled check that field.
     */
    private boolean hasPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        hasPassword = getIntent().getBooleanExtra("IS_HAS_PASSWORD", false);
        if (hasPassword) {
            tb_title.setTitle("修改密码");
            oldPassFv.setVisibility(View.VISIBLE);
            oldPassFv.setHint("请输入旧密码");
            newPassFv.setHint("请输入新密码");
            surePassFv.setHint("请确认新密码");
        } else {
            oldPassFv.setVisibility(View.GONE);
            tb_title.setTitle("设置密码");
            newPassFv.setHint("请输入密码");
            surePassFv.setHint("请再次确认密码");
        }
    }

    @Subscribe
    public void OnFieldTextChangeMessage(EmptyListenerHolder event) {
        updateSubmitEnabled(sumitBth.getParent(), sumitBth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @OnClick(R.id.sumitBth)
    public void onViewClicked() {
        String oldPass = oldPassFv.getText();
        String newPass = newPassFv.getText();
        String surePass = surePassFv.getText();
        // Checked locally before any request; on a mismatch a toast is shown and nothing is sent.
        if (!newPass.equals(surePass)) {
            ToastUtils2.showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        if (hasPassword) {
            // The change flow sends the old and new password; the set flow below sends only the
            // new one.
            disposable = RetrofitHelper.create(UserServer.class).updateUserPasswordInfo(oldPass, newPass).subscribe(bean -> onUpdatePasswordSuccess(bean), e -> onUpdatePasswordError(e));
        } else {
            disposable = RetrofitHelper.create(UserServer.class).setUserPasswordInfo(newPass).subscribe(bean -> onSetPasswordSuccess(bean), e -> onSetPasswordError(e));
        }
    }

    private void onUpdatePasswordSuccess(HttpBean bean) throws Exception {
        ToastUtils2.showToast("修改密码成功");
        finish();
    }

    private static void onUpdatePasswordError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }

    private void onSetPasswordSuccess(HttpBean bean) throws Exception {
        ToastUtils2.showToast("设置密码成功");
        // Posts a plain string event so other subscribers can tell that a first password now
        // exists.
        EventBus.getDefault().post("SET_PASSWORD_SUCCESS");
        finish();
    }

    private static void onSetPasswordError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }

    /**
     * The button stays enabled unless a FieldView sibling is empty. Example: with no password set,
     * old hidden, new "abc" and confirm "", the old field is skipped, new passes and confirm is
     * empty, so the button is disabled.
     */
    public void updateSubmitEnabled(ViewParent listenerParent, View mSubmitBth) {
        boolean enabled = true;
        ViewGroup mParent = (ViewGroup) listenerParent;
        for (int i = 0, count = mParent.getChildCount(); i < count; i++) {
            View child = mParent.getChildAt(i);
            if (child instanceof FieldView) {
                // the hidden old-password field is ignored when no password is set yet
                if (!hasPassword && oldPassFv == child) continue;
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
