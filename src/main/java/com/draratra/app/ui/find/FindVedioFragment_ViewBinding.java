/*
 * Binds FindVedioFragment's indicator, refresh layout and list, and sends taps on searchBtn to
 * searchVideo; unbind clears the three fields and detaches that listener.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindVedioFragment_ViewBinding implements Unbinder {
  private FindVedioFragment target;

  /**
   * searchBtn is bound to a method only, with no target field, so this is the only reference
   * unbind has to it.
   */
  private View searchBtnView;

  public FindVedioFragment_ViewBinding(final FindVedioFragment target, View source) {
    this.target = target;

    View view;
    target.mi_layout = Utils.findRequiredViewAsType(source, R.id.mi_layout, "field 'mi_layout'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'searchVideo'");
    searchBtnView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchVideo();
      }
    });
  }

  @Override
  public void unbind() {
    FindVedioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mi_layout = null;
    target.refreshLayout = null;
    target.rv_list = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
