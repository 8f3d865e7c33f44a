/*
 * Finds the search box, result grid and refresh layout of SearchVideoActivity in a root view and
 * assigns them to its fields; unbind sets them back to null. No listeners are attached here,
 * because the activity wires its own in initView.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoActivity target;

  public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchVideoActivity target = this.target;
    // Throws on a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.searchResultList = null;
    target.refreshLayout = null;
  }
}
