/*
 * Looks up MapListFragment's view fields by id in the inflated layout and sends clicks on
 * fl_all_select to onClickedView through a debouncing listener; unbind clears those fields and the
 * listener and may run only once per binding.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MapListFragment_ViewBinding implements Unbinder {
  private MapListFragment target;

  private View clickedView;

  public MapListFragment_ViewBinding(MapListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    target.fl_emptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_emptyLayout, "field 'fl_emptyLayout'", FrameLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    clickedView = Utils.findRequiredView(source, R.id.fl_all_select, "method 'onClickedView'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap toggles the filter
    // once.
    clickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapListFragment target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_list = null;
    target.searchBox = null;
    target.fl_emptyLayout = null;
    target.tv_text = null;
    target.tv_all_select = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
