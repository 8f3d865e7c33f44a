/*
 * Checks the typed invitation code, submits it through UserServer with RxJava, and on success
 * hands off to onInviteCodeSaved. onDestroy disposes the pending request so that neither callback
 * is delivered to a destroyed screen.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.InviteCodeEvent;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.FieldView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes an invitation code and sends it to the server. On success it shows a toast, hands an
 * InviteCodeEvent carrying the code to EventBus.getDefault().post(...), and closes.
 */
public class SetInviteCodeActivity extends BaseActivity {
    @BindView(R.id.codeFv)
    FieldView codeFv;

    /**
     * Holds only the most recent request; a second submit overwrites it, so onDestroy can dispose
     * just that one.
     */
    Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_invite_code);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sumitBth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sumitBth:
                String code = codeFv.getText();
                // An empty or null code stops here with a prompt toast and sends no request.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.showToast("请输入邀请码");
                    return;
                }
                // The reply body is not checked: any emitted httpBean counts as success, and only
                // an error signal reaches onInviteCodeError.
                requestDisposable = RetrofitHelper
                        .create(UserServer.class)
                        .setUserLnvitationInfo(code)
                        .subscribe(httpBean -> onInviteCodeSaved(code, httpBean), SetInviteCodeActivity::onInviteCodeError);
                break;
        }

    }

    private void onInviteCodeSaved(String code, HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("填写邀请码成功");
        InviteCodeEvent inviteCodeEvent = new InviteCodeEvent();
        inviteCodeEvent.inviteCode = code;
        EventBus.getDefault().post(inviteCodeEvent);
        finish();
    }

    /**
     * It is static, so it cannot touch the activity; the screen stays open and the user can submit
     * again.
     */
    private static void onInviteCodeError(Throwable throwable) throws Exception {
        ToastUtils2.showToast(throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before any submit, when no request was ever
        // made.
        if (requestDisposable != null && !requestDisposable.isDisposed())
            requestDisposable.dispose();
    }
}
