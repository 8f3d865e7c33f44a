/*
 * ButterKnife binding for BindingMobileActivity. The constructor looks up each annotated view in
 * source, assigns it to the activity's fields, and routes clicks on the countdown, submit and back
 * views to onViewClicked through debouncing listeners. unbind reverses this exactly once: it
 * clears the fields and the listeners so the binding no longer holds the activity's views.
 */
package com.draratra.app.ui.user;

import android.com.codbking.views.custom.CustomTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindingMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindingMobileActivity target;

  /**
   * Only views that carry a listener are kept, so that unbind can detach them.
   */
  private View countDownBthView;

  private View backView;

  private View submitTvView;

  public BindingMobileActivity_ViewBinding(final BindingMobileActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", ClearEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // countDownBth is both a field and a click source, so it is found once as a plain View and
    // then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.countDownBth, "field 'countDownBth' and method 'onViewClicked'");
    target.countDownBth = Utils.castView(view, R.id.countDownBth, "field 'countDownBth'", CustomTextView.class);
    countDownBthView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.cet_invite_code = Utils.findRequiredViewAsType(source, R.id.cet_invite_code, "field 'cet_invite_code'", ClearEditText.class);
    // submitTv and back have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'onViewClicked'");
    submitTvView = view;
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
    BindingMobileActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.countDownBth = null;
    target.tv_nick_name = null;
    target.profileImage = null;
    target.cet_invite_code = null;

    // Detaching the listeners drops the anonymous listeners' reference to target.
    countDownBthView.setOnClickListener(null);
    countDownBthView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
