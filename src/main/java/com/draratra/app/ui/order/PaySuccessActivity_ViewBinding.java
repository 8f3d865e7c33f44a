/*
 * Attaches click listeners to PaySuccessActivity's two buttons that forward each tap to
 * onClickedView, and removes them on unbind. Both views are required, so a layout missing either
 * id fails while binding. The listeners are debounced, so quick repeated taps do not open two
 * screens.
 */
package com.draratra.app.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View goOrderView;

  private View goHomeView;

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_order, "method 'onClickedView'");
    goOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClickedView'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked first, so a second unbind throws before it can touch the views, which were set to
    // null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the listener objects, which hold the
    // activity.
    goOrderView.setOnClickListener(null);
    goOrderView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
