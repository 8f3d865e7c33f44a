/*
 * Connects ResetPwdActivity to its layout. The constructor looks up each view by id, assigns the
 * five view fields and installs click listeners on the code button, submit and back views; all
 * three forward to onViewClicked. ButterKnife.bind finds this class by the activity's class name
 * plus _ViewBinding. unbind reverses this once, clearing the fields and the listeners.
 */
package com.draratra.app.ui.user;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View countDownView;

  private View submitView;

  private View backView;

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has another type,
    // so the layout and these fields must stay in step.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", ClearEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countDownBth, "field 'countDownBth' and method 'onViewClicked'");
    target.countDownBth = Utils.castView(view, R.id.countDownBth, "field 'countDownBth'", CustomTextView.class);
    countDownView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cet_pwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cet_pwd'", ClearEditText.class);
    target.cet_again_pwd = Utils.findRequiredViewAsType(source, R.id.cet_again_pwd, "field 'cet_again_pwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.countDownBth = null;
    target.cet_pwd = null;
    target.cet_again_pwd = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    countDownView.setOnClickListener(null);
    countDownView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
