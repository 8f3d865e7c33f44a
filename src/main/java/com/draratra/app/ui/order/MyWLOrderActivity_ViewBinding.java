/*
 * Binds MyWLOrderActivity to its layout. The tab strip and pager are looked up by id into its
 * fields, and the search and back views get debounced listeners that call onClickedView with the
 * clicked view, whose id picks the action. unbind reverses this by nulling the fields, detaching
 * both listeners and clearing the saved views. target is cleared first, so a repeated call throws
 * IllegalStateException.
 */
package com.draratra.app.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyWLOrderActivity_ViewBinding implements Unbinder {
  private MyWLOrderActivity target;

  private View ivSearchView;

  private View ivBackView;

  public MyWLOrderActivity_ViewBinding(final MyWLOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    // The same local variable is reused for both buttons, so each view is saved to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickedView'");
    ivSearchView = view;
    // The debounced listener ignores a click that follows too soon after one already handled, so a
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWLOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.vp_pager = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
