/*
 * Binds the confirm-order screen's views to fields on the activity and routes its clicks back to
 * the activity, then undoes both. The constructor finds each required view by id in source, casts
 * it to the field's type and stores it on target. It gives three views (the address row, the
 * submit button and the add-address button) a listener that forwards to target.onClickView. Those
 * three views are also kept here so that unbind can detach their listeners. unbind may run only
 * once; it nulls every bound field and clears the listeners.
 */
package com.draratra.app.ui.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class WLConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private WLConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View rlAddressView;
  private View submitView;
  private View addAddressView;

  public WLConfirmOrderActivity_ViewBinding(WLConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.tv_shipping_methods = Utils.findRequiredViewAsType(source, R.id.tv_shipping_methods, "field 'tv_shipping_methods'", TextView.class);
    target.tv_czb = Utils.findRequiredViewAsType(source, R.id.tv_czb, "field 'tv_czb'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    // rl_address is both a field and a click target, so the view is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClickView'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a fast double
    // tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        // Every click goes through the one onClickView, so the activity must tell the buttons
        // apart by the clicked view's id.
        target.onClickView(clickedView);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_no_address = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'll_no_address'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.ll_czb_discount = Utils.findRequiredViewAsType(source, R.id.ll_czb_discount, "field 'll_czb_discount'", LinearLayout.class);
    target.v_line3 = Utils.findRequiredView(source, R.id.v_line3, "field 'v_line3'");
    target.cet_remark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cet_remark'", ClearEditText.class);
    // tv_submit has no field on the activity, only a click binding, so this reference exists
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClickView'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {

        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WLConfirmOrderActivity target = this.target;
    // A second call to unbind fails here instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.rv_goods_list = null;
    target.tv_shipping_methods = null;
    target.tv_czb = null;
    target.tv_discount = null;
    target.cb_check = null;
    target.rl_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.ll_no_address = null;
    target.tv_total_price = null;
    target.ll_czb_discount = null;
    target.v_line3 = null;
    target.cet_remark = null;

    // The anonymous listeners capture the activity, so removing them frees the views from that
    // reference as well as from the click.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
