/*
 * Connects LogisticsInfoActivity's view fields to its layout and routes taps on tv_copy to
 * onClickedView, undoing both on unbind.
 */
package com.draratra.app.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the copy view.
   */
  private View copyView;

  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_no_wl = Utils.findRequiredViewAsType(source, R.id.tv_no_wl, "field 'tv_no_wl'", TextView.class);
    target.ll_wl_j_info = Utils.findRequiredViewAsType(source, R.id.ll_wl_j_info, "field 'll_wl_j_info'", LinearLayout.class);
    target.tv_wl_company = Utils.findRequiredViewAsType(source, R.id.tv_wl_company, "field 'tv_wl_company'", TextView.class);
    target.tv_wl_phone = Utils.findRequiredViewAsType(source, R.id.tv_wl_phone, "field 'tv_wl_phone'", TextView.class);
    target.tv_wl_code = Utils.findRequiredViewAsType(source, R.id.tv_wl_code, "field 'tv_wl_code'", TextView.class);
    target.rv_logistics_list = Utils.findRequiredViewAsType(source, R.id.rv_logistics_list, "field 'rv_logistics_list'", RecyclerView.class);
    // Throws if tv_copy is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickedView'");
    copyView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap normally
    // copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the fields and removes the click listener, so the
   * copy view no longer refers to the activity through the anonymous listener.
   */
  @Override
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_wl = null;
    target.ll_wl_j_info = null;
    target.tv_wl_company = null;
    target.tv_wl_phone = null;
    target.tv_wl_code = null;
    target.rv_logistics_list = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}
