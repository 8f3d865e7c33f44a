/*
 * Links the activity's three view fields to the views with the matching ids inside a given root
 * view, and sets them back to null on unbind.
 */
package com.draratra.app.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WLOrderSearchActivity_ViewBinding implements Unbinder {
  private WLOrderSearchActivity target;

  public WLOrderSearchActivity_ViewBinding(WLOrderSearchActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type, naming the field in the message.
    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WLOrderSearchActivity target = this.target;
    // The target is cleared after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBoxView = null;
    target.searchResultList = null;
    target.refreshLayout = null;
  }
}
