/*
 * Binds FeedbackActivity's text field and sends clicks on the submit view (id sumitBth) to
 * onViewClicked. That view is kept in viewSubmit so unbind can clear its listener. unbind also
 * nulls the activity's field and throws if it is called again.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSubmit;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.textEt = Utils.findRequiredViewAsType(source, R.id.textEt, "field 'textEt'", EditText.class);
    // The description string only appears in the error raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.sumitBth, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click is forwarded without the view, matching onViewClicked's no-argument signature.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEt = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
