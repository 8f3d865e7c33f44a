/*
 * Connects the order detail screen's fields to views in its layout by id, and routes taps on four
 * of those views to the activity's onClickedView. The constructor finds each view with
 * findRequiredViewAsType or findRequiredView. These fail when a view is absent or, for the typed
 * lookups, of another type. The four clickable views are also kept in this object so that unbind
 * can detach their listeners. unbind then clears every bound field and can run only once.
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

/**
 * 订单详情
 */

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. unbind sets it to null, which marks the binding as
     * released.
     */
    private OrderDetailActivity target;

    /**
     * These four are kept only so that unbind can remove their click listeners.
     */
    private View tvScanClickView;
    private View tvGoPayClickView;
    private View tvCancelOrderClickView;
    private View tvExpenseDetailClickView;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.pay_statue = Utils.findRequiredViewAsType(source, R.id.pay_statue, "field 'pay_statue'", TextView.class);
        target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
        target.tv_electronic_coupon = Utils.findRequiredViewAsType(source, R.id.tv_electronic_coupon, "field 'tv_electronic_coupon'", TextView.class);
        // Found once as a plain View, so the same reference can be cast to the field type, stored
        // for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClickedView'");
        target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
        tvScanClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All
        // four clickable views forward to the same onClickedView, which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_count_info = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'tv_count_info'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
        target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
        // Field types must match the layout: rl_pay is bound as a LinearLayout, while
        // ll_expense_detail and rl_refund are bound as RelativeLayouts.
        target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onClickedView'");
        target.tv_go_pay = Utils.castView(view1, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
        tvGoPayClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClickedView'");
        target.tv_cancel_order = Utils.castView(view2, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        tvCancelOrderClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        // v_view is bound as a plain View, so no type check applies to it.
        target.v_view = Utils.findRequiredView(source, R.id.v_view, "field 'v_view'");
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_expense_detail, "field 'tv_expense_detail' and method 'onClickedView'");
        target.tv_expense_detail = Utils.castView(view3, R.id.tv_expense_detail, "field 'tv_expense_detail'", TextView.class);
        tvExpenseDetailClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        target.ll_expense_detail = Utils.findRequiredViewAsType(source, R.id.ll_expense_detail, "field 'll_expense_detail'", RelativeLayout.class);
        target.rv_expense_list = Utils.findRequiredViewAsType(source, R.id.rv_expense_list, "field 'rv_expense_list'", RecyclerView.class);
        // These lookups run in order, so the first missing or mistyped view stops the constructor
        // and leaves the later fields unset.
        target.tv_draratra = Utils.findRequiredViewAsType(source, R.id.tv_draratra, "field 'tv_draratra'", TextView.class);
        target.tv_date_draratra = Utils.findRequiredViewAsType(source, R.id.tv_date_draratra, "field 'tv_date_draratra'", TextView.class);
        target.ll_bx_info = Utils.findRequiredViewAsType(source, R.id.ll_bx_info, "field 'll_bx_info'", LinearLayout.class);
        target.tv_tbr = Utils.findRequiredViewAsType(source, R.id.tv_tbr, "field 'tv_tbr'", TextView.class);
        target.tv_tb_time = Utils.findRequiredViewAsType(source, R.id.tv_tb_time, "field 'tv_tb_time'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.rl_refund = Utils.findRequiredViewAsType(source, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
        target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
        target.tv_reject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
        target.tv_bx_text = Utils.findRequiredViewAsType(source, R.id.tv_bx_text, "field 'tv_bx_text'", TextView.class);
        target.ll_total_price = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'll_total_price'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Calling unbind twice throws IllegalStateException, because the first call nulls the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to its views after unbind.
        target.pay_statue = null;
        target.tv_expiration_date = null;
        target.tv_electronic_coupon = null;
        target.tv_scan = null;
        target.tv_order_code = null;
        target.tv_order_time = null;
        target.tv_mobile = null;
        target.tv_count_info = null;
        target.tv_total_price = null;
        target.tv_pay_way = null;
        target.rv_goods_list = null;
        target.rl_pay = null;
        target.tv_go_pay = null;
        target.tv_cancel_order = null;
        target.v_view = null;
        target.tv_pay_time = null;
        target.ll_coupon = null;
        target.tv_expense_detail = null;
        target.ll_expense_detail = null;
        target.rv_expense_list = null;
        target.tv_draratra = null;
        target.tv_date_draratra = null;
        target.ll_bx_info = null;
        target.tv_tbr = null;
        target.tv_tb_time = null;
        target.tv_email = null;
        target.rl_refund = null;
        target.tv_refund_amount = null;
        target.tv_reject = null;
        target.tv_bx_text = null;
        target.ll_total_price = null;

        // The listeners are removed because each anonymous listener holds a reference to the
        // activity through target.
        tvScanClickView.setOnClickListener(null);
        tvScanClickView = null;
        tvGoPayClickView.setOnClickListener(null);
        tvGoPayClickView = null;
        tvCancelOrderClickView.setOnClickListener(null);
        tvCancelOrderClickView = null;
        tvExpenseDetailClickView.setOnClickListener(null);
        tvExpenseDetailClickView = null;
    }
}
