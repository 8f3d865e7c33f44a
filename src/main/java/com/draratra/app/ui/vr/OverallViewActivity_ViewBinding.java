/*
 * Binds OverallViewActivity's rv_list and refreshLayout to views looked up by id in the given
 * source, failing if a view is missing or of the wrong type.
 */
package com.draratra.app.ui.vr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverallViewActivity_ViewBinding implements Unbinder {
  private OverallViewActivity target;

  public OverallViewActivity_ViewBinding(OverallViewActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OverallViewActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
