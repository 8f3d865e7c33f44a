/*
 * Connects SearchActivity to its layout: the constructor looks up each view by id, casts it and
 * stores it in the matching activity field, and routes clicks on the clear-history view to
 * onViewClicked. unbind reverses this by nulling every field and detaching that click listener,
 * and it may run only once.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.listview.api.RecyclerViewE;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.AutoFlowLayout;
import com.draratra.app.views.SearchBoxView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can remove the listener it gets below.
   */
  private View clearHistoryView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so a layout change shows up at bind time.
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerViewE.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.afl_history = Utils.findRequiredViewAsType(source, R.id.afl_history, "field 'afl_history'", AutoFlowLayout.class);
    target.afl_hot = Utils.findRequiredViewAsType(source, R.id.afl_hot, "field 'afl_hot'", AutoFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clearHistoryTv, "method 'onViewClicked'");
    clearHistoryView = view;
    // The debouncing listener drops a repeat click that arrives right after the first, so one tap
    // triggers one clear request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLayout = null;
    target.hotLayout = null;
    target.searchBoxView = null;
    target.searchResultList = null;
    target.searchLayout = null;
    target.afl_history = null;
    target.afl_hot = null;

    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
