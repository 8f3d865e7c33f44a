/*
 * ButterKnife binding for LoginActivity. The constructor finds each annotated view in source,
 * stores it in the activity's fields, and attaches debouncing click listeners that forward to
 * onViewClicked for six views: countdown, mode toggle, forgotten password, submit, WeChat and
 * back. The first three of these are also fields, so each is looked up once and cast; the last
 * three have listeners only. unbind may run once: it nulls all twelve fields and detaches and
 * drops the six listener views.
 */
package com.draratra.app.ui.user;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View countDownBthView;

  private View isPwdLoginView;

  private View wxLoginBtnView;

  private View forgetPwdView;

  private View backView;

  private View submitTvView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", ClearEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // Found as a plain View and then cast, because the same view is needed for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.countDownBth, "field 'countDownBth' and method 'onViewClicked'");
    target.countDownBth = Utils.castView(view, R.id.countDownBth, "field 'countDownBth'", CustomTextView.class);
    countDownBthView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cet_invite_code = Utils.findRequiredViewAsType(source, R.id.cet_invite_code, "field 'cet_invite_code'", ClearEditText.class);
    target.cet_pwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cet_pwd'", ClearEditText.class);
    target.ll_v_code = Utils.findRequiredViewAsType(source, R.id.ll_v_code, "field 'll_v_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_is_pwd_login, "field 'tv_is_pwd_login' and method 'onViewClicked'");
    target.tv_is_pwd_login = Utils.castView(view, R.id.tv_is_pwd_login, "field 'tv_is_pwd_login'", TextView.class);
    isPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_login_hint = Utils.findRequiredViewAsType(source, R.id.ll_login_hint, "field 'll_login_hint'", LinearLayout.class);
    target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onViewClicked'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is a plain View, so the lookup needs no type cast.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    // Submit, WeChat and back are bound only to the click handler and have no field.
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'onViewClicked'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLoginBtn, "method 'onViewClicked'");
    wxLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.countDownBth = null;
    target.cet_invite_code = null;
    target.cet_pwd = null;
    target.ll_v_code = null;
    target.tv_is_pwd_login = null;
    target.ll_login_hint = null;
    target.tv_login_type = null;
    target.tv_forget_pwd = null;
    target.v_line = null;
    target.tv_rule = null;

    // Detaching the listeners drops the anonymous listeners' reference to target.
    countDownBthView.setOnClickListener(null);
    countDownBthView = null;
    isPwdLoginView.setOnClickListener(null);
    isPwdLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    wxLoginBtnView.setOnClickListener(null);
    wxLoginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
