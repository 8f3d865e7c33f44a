/*
 * Binds QAAllActivity's list and sortLayout by id, throwing at bind time if either view is missing
 * or has another type; both are found before the constructor returns.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.viewpager.LPageLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class QAAllActivity_ViewBinding implements Unbinder {
  private QAAllActivity target;

  public QAAllActivity_ViewBinding(QAAllActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sortLayout, "field 'sortLayout'", LPageLayout.class);
  }

  @Override
  public void unbind() {
    QAAllActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.sortLayout = null;
  }
}
