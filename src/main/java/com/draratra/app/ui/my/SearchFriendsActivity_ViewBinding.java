/*
 * Wires the views of SearchFriendsActivity's layout into its fields and routes taps on the
 * clear-history view to target.onClickView. The constructor looks up each required view by id and
 * keeps the clickable one, so unbind can detach its listener. unbind then nulls the activity's
 * fields and can run only once: a second call finds target already null and throws.
 */
package com.draratra.app.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.AutoFlowLayout;
import com.draratra.app.views.SearchBoxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
  private SearchFriendsActivity target;

  private View viewClearHistoryTv;

  public SearchFriendsActivity_ViewBinding(final SearchFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or has another type, and the
    // error names the quoted field, so a layout change fails at bind time.
    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    target.afl_history = Utils.findRequiredViewAsType(source, R.id.afl_history, "field 'afl_history'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clearHistoryTv, "method 'onClickView'");
    viewClearHistoryTv = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBoxView = null;
    target.searchResultList = null;
    target.refreshLayout = null;
    target.historyLayout = null;
    target.afl_history = null;

    viewClearHistoryTv.setOnClickListener(null);
    viewClearHistoryTv = null;
  }
}
