/*
 * Connects QaDetailActivity's four view fields to views found by id under the source view, and
 * detaches them on unbind. qaCountTv is looked up once and serves both as a field and as a click
 * target. The click is forwarded through a debouncing listener to the no-argument onViewClicked. A
 * missing id throws during construction, and a second unbind throws.
 */
package com.draratra.app.ui.qa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.base.DetailFooterView;
import com.draratra.app.ui.base.DetailHeaderView;

public class QaDetailActivity_ViewBinding implements Unbinder {
  private QaDetailActivity target;

  private View viewQaCount;

  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", DetailHeaderView.class);
    target.qaTitleTv = Utils.findRequiredViewAsType(source, R.id.qaTitleTv, "field 'qaTitleTv'", TextView.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.qaCountTv, "field 'qaCountTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned.
    target.qaCountTv = Utils.castView(view, R.id.qaCountTv, "field 'qaCountTv'", TextView.class);
    // Kept so that unbind can remove the click listener.
    viewQaCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", DetailFooterView.class);
  }

  @Override
  public void unbind() {
    QaDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.qaTitleTv = null;
    target.qaCountTv = null;
    target.footerView = null;

    // Removing the listener drops its captured reference to the activity.
    viewQaCount.setOnClickListener(null);
    viewQaCount = null;
  }
}
