/*
 * ButterKnife-style binder for DefaultDialog. The constructor finds the required iv_cancel view in
 * source, stores it in the target's field and routes debounced clicks to target.onClick().
 * unbind() reverses this.
 */
package com.draratra.app.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class DefaultDialog_ViewBinding implements Unbinder {
  private DefaultDialog target;

  private View ivCancelView;

  public DefaultDialog_ViewBinding(final DefaultDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    // Keeps the bound view so unbind can remove its click listener after the target's field is
    // cleared.
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DefaultDialog target = this.target;
    // target is nulled before anything else, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
