/*
 * Connects OrderSearchActivity's search box, result list and refresh layout fields to views found
 * in the given root, and clears them again on unbind. Each lookup is required, so a layout without
 * one of these ids fails while binding instead of leaving a null field.
 */
package com.draratra.app.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBoxView = null;
    target.searchResultList = null;
    target.refreshLayout = null;
  }
}
