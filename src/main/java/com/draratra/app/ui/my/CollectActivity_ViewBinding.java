/*
 * Wires CollectActivity's annotated fields to views found in the source view and routes clicks on
 * the three tab labels to onViewClicked(View). The three tab views are kept so that unbind can
 * remove their listeners after clearing the target's fields. Each required lookup throws, quoting
 * the field description, if the id is absent or the view's class does not match. A second unbind
 * throws IllegalStateException, because the first one clears target.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.listview.api.SwipeRefreshMorePageListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View qaTvView;

  private View travelsTvView;

  private View videoTvView;

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qaTv, "field 'qaTv' and method 'onViewClicked'");
    target.qaTv = Utils.castView(view, R.id.qaTv, "field 'qaTv'", TextView.class);
    qaTvView = view;
    // The clicked view is passed on so that onViewClicked can tell the tabs apart by id. The
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.travelsTv, "field 'travelsTv' and method 'onViewClicked'");
    target.travelsTv = Utils.castView(view, R.id.travelsTv, "field 'travelsTv'", TextView.class);
    travelsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoTv, "field 'videoTv' and method 'onViewClicked'");
    target.videoTv = Utils.castView(view, R.id.videoTv, "field 'videoTv'", TextView.class);
    videoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listeners; the tab handler switches visibility between list and
    // srl_refresh, and rv_list lives inside srl_refresh.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeRefreshMorePageListView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // target is checked and then cleared before any field is touched, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qaTv = null;
    target.travelsTv = null;
    target.videoTv = null;
    target.list = null;
    target.srl_refresh = null;
    target.rv_list = null;

    // Removing the listeners means taps after unbind no longer reach the activity.
    qaTvView.setOnClickListener(null);
    qaTvView = null;
    travelsTvView.setOnClickListener(null);
    travelsTvView = null;
    videoTvView.setOnClickListener(null);
    videoTvView = null;
  }
}
