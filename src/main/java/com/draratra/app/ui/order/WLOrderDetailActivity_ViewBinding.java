/*
 * Binds the views of an order detail layout to the fields of a WLOrderDetailActivity and routes
 * three of them to its onClickedView method. The constructor finds each view by id under the root
 * view, casts it, and stores it on the activity. The three clickable views are also kept here, so
 * unbind can detach their listeners after clearing the activity's fields. Unbind is allowed only
 * once.
 */
package com.draratra.app.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class WLOrderDetailActivity_ViewBinding implements Unbinder {
  private WLOrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listeners. The activity's own fields are nulled
   * first, and tv_copy has no activity field at all.
   */
  private View viewTvGoPay;

  private View viewTvCancelOrder;

  private View viewTvCopy;

  /**
   * The lookups throw if an id is absent under source or the view is not of the expected class, so
   * the layout must provide all of them.
   */
  public WLOrderDetailActivity_ViewBinding(final WLOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pay_statue = Utils.findRequiredViewAsType(source, R.id.pay_statue, "field 'pay_statue'", TextView.class);
    target.tv_statue_info = Utils.findRequiredViewAsType(source, R.id.tv_statue_info, "field 'tv_statue_info'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // rv_goods_list and rv_logistics_list are bound as support-library RecyclerViews. Their
    // adapters are not set here.
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_count_info = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'tv_count_info'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    target.tv_draratra = Utils.findRequiredViewAsType(source, R.id.tv_draratra, "field 'tv_draratra'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.ll_wl_info = Utils.findRequiredViewAsType(source, R.id.ll_wl_info, "field 'll_wl_info'", LinearLayout.class);
    target.tv_no_wl = Utils.findRequiredViewAsType(source, R.id.tv_no_wl, "field 'tv_no_wl'", TextView.class);
    target.ll_wl_j_info = Utils.findRequiredViewAsType(source, R.id.ll_wl_j_info, "field 'll_wl_j_info'", LinearLayout.class);
    target.tv_wl_company = Utils.findRequiredViewAsType(source, R.id.tv_wl_company, "field 'tv_wl_company'", TextView.class);
    target.tv_wl_phone = Utils.findRequiredViewAsType(source, R.id.tv_wl_phone, "field 'tv_wl_phone'", TextView.class);
    target.tv_wl_code = Utils.findRequiredViewAsType(source, R.id.tv_wl_code, "field 'tv_wl_code'", TextView.class);
    // rl_pay and ll_address are cast by the class used in the layout (LinearLayout and
    // RelativeLayout), not by their prefixes. The cast fails if the layout tag changes.
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onClickedView'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    viewTvGoPay = view;
    // The listener captures the target, so the activity stays reachable from the view until unbind
    // sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClickedView'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    viewTvCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
    // v_view is stored as a plain View without a cast, so any view class with this id is accepted.
    target.v_view = Utils.findRequiredView(source, R.id.v_view, "field 'v_view'");
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.rv_logistics_list = Utils.findRequiredViewAsType(source, R.id.rv_logistics_list, "field 'rv_logistics_list'", RecyclerView.class);
    target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", RelativeLayout.class);
    target.tv_reject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    // tv_copy is bound only for its click. There is no activity field for it, so onClickedView can
    // reach it only through the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickedView'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  public void unbind() {
    WLOrderDetailActivity target = this.target;
    // This throws on a second call. this.target is cleared right after the check, before any other
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 activity fields set in the constructor are cleared, so the view hierarchy is not held
    // through the activity after unbind.
    target.pay_statue = null;
    target.tv_statue_info = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rv_goods_list = null;
    target.tv_order_code = null;
    target.tv_order_time = null;
    target.tv_mobile = null;
    target.tv_count_info = null;
    target.tv_total_price = null;
    target.tv_pay_way = null;
    target.tv_draratra = null;
    target.tv_pay_price = null;
    target.ll_wl_info = null;
    target.tv_no_wl = null;
    target.ll_wl_j_info = null;
    target.tv_wl_company = null;
    target.tv_wl_phone = null;
    target.tv_wl_code = null;
    target.rl_pay = null;
    target.tv_go_pay = null;
    target.tv_cancel_order = null;
    target.v_view = null;
    target.tv_pay_time = null;
    target.rv_logistics_list = null;
    target.rl_refund = null;
    target.tv_refund_amount = null;
    target.ll_address = null;
    target.tv_reject = null;

    // Removing the listeners frees the activity from the views' callbacks. The stored references
    // are then dropped as well.
    viewTvGoPay.setOnClickListener(null);
    viewTvGoPay = null;
    viewTvCancelOrder.setOnClickListener(null);
    viewTvCancelOrder = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
