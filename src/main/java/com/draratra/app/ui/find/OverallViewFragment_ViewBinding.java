/*
 * Binds OverallViewFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and casts it, failing if a view is missing or has another
 * type. unbind nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverallViewFragment_ViewBinding implements Unbinder {
  private OverallViewFragment target;

  public OverallViewFragment_ViewBinding(OverallViewFragment target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", CommonTabLayout.class);
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverallViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target marks this binding as used, which the check above depends on.
    this.target = null;

    target.searchBox = null;
    target.tl_tab = null;
    target.srl_layout = null;
    target.rv_list = null;
  }
}
