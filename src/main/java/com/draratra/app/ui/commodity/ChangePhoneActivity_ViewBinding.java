/*
 * Connects ChangePhoneActivity's annotated fields and its submit click handler to the views under
 * a given root, and undoes both in unbind. The constructor looks up each view by id and fails with
 * the quoted field name if a view is missing or of the wrong type.
 */
package com.draratra.app.ui.commodity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.FieldView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View viewSubmit;

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.newPhoneFv = Utils.findRequiredViewAsType(source, R.id.newPhoneFv, "field 'newPhoneFv'", FieldView.class);
    target.codeFv = Utils.findRequiredViewAsType(source, R.id.codeFv, "field 'codeFv'", FieldView.class);
    view = Utils.findRequiredView(source, R.id.submitBth, "field 'submitBth' and method 'onViewClicked'");
    target.submitBth = Utils.castView(view, R.id.submitBth, "field 'submitBth'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhoneFv = null;
    target.codeFv = null;
    target.submitBth = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
