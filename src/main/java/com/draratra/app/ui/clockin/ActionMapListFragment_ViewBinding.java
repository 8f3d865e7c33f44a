/*
 * Connects the fragment's bound view fields and click handler to views found in the inflated
 * layout, and undoes that link on `unbind`. The constructor assigns each view to its field and
 * wraps `onClickView` in a debounced click listener on `tv_daka`; `unbind` nulls those fields and
 * drops the listener.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ActionMapListFragment_ViewBinding implements Unbinder {

  private ActionMapListFragment fragment;
  /**
   * Kept so `unbind` can detach the click listener from the same view.
   */
  private View tvDakaView;

  public ActionMapListFragment_ViewBinding(ActionMapListFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup is required, so a layout lacking one of these ids fails at bind time rather than
    // leaving a null field.
    fragment.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    fragment.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    fragment.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchEditView.class);
    fragment.fl_emptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_emptyLayout, "field 'fl_emptyLayout'", FrameLayout.class);
    fragment.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_daka, "method 'onClickView'");
    tvDakaView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens only one clock-in screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionMapListFragment fragment = this.fragment;
    // A second `unbind` throws, because the first one cleared `fragment`.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the reference first marks the binding as used before the fields are nulled.
      this.fragment = null;
      fragment.srl_refresh = null;
      fragment.rv_list = null;
      fragment.searchBox = null;
      fragment.fl_emptyLayout = null;
      fragment.tv_text = null;
      tvDakaView.setOnClickListener(null);
      tvDakaView = null;
    }
  }
}
