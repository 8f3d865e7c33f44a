/*
 * Connects MapListNYFFragment's annotated view fields to views found by id in the inflated layout,
 * and routes clicks on fl_all_select to onClickedView through a debouncing listener. unbind
 * reverses this by clearing the target's view fields and the click listener. It may run only once,
 * since a second call finds target null and throws IllegalStateException.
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

public class MapListNYFFragment_ViewBinding implements Unbinder {
  private MapListNYFFragment target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View allSelectView;

  public MapListNYFFragment_ViewBinding(final MapListNYFFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    target.srl_nyf_refresh = Utils.findRequiredViewAsType(source, R.id.srl_nyf_refresh, "field 'srl_nyf_refresh'", SmartRefreshLayout.class);
    target.nyf_rv_list = Utils.findRequiredViewAsType(source, R.id.nyf_rv_list, "field 'nyf_rv_list'", SwipeRecyclerView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchBoxView.class);
    target.fl_emptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_emptyLayout, "field 'fl_emptyLayout'", FrameLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    allSelectView = Utils.findRequiredView(source, R.id.fl_all_select, "method 'onClickedView'");
    allSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MapListNYFFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_nyf_refresh = null;
    target.nyf_rv_list = null;
    target.searchBox = null;
    target.fl_emptyLayout = null;
    target.tv_text = null;
    target.tv_all_select = null;

    // Removing the listener drops its reference to the fragment, so the view cannot call
    // onClickedView after unbinding.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
  }
}
