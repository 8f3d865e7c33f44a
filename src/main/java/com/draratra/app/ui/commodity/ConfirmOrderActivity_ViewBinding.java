/*
 * Wires the confirm-order screen's layout into the activity: the constructor looks up each view by
 * id in source, stores it in the matching target field, and attaches a click handler to eight
 * views, all of which forward to target.onClickView so that one method tells them apart by view
 * id. The eight clickable views are also kept in this object's own fields, because unbind later
 * needs them to remove the listeners after the target's fields have been cleared. The binding must
 * be created after the activity's content view is set, since every lookup is required. unbind must
 * be called at most once, and it must be called while the activity is being torn down.
 */
package com.draratra.app.ui.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.AmountView;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.tagview.TagContainerLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Each of these View fields keeps one clickable view so its listener can be removed in unbind.
   * This includes tv_pay_detail and ll_select, which the activity never receives as fields.
   */
  private View tvMobileView;

  private View rlDateView;

  private View llInvoicesView;

  private View tvAcceptView;

  private View llSelectView;

  private View tvSubmitView;

  private View rlStartXlView;

  private View tvPayDetailView;

  /**
   * The source must already contain every id used below. A required lookup fails with an exception
   * naming the field or method given in its quoted description, so a layout variant missing any
   * one of these ids cannot be bound.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused temporary for views that need both a field assignment and a listener. Each such view
    // is found untyped first, then cast, so one lookup serves both purposes.
    View view;
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.av_count = Utils.findRequiredViewAsType(source, R.id.av_count, "field 'av_count'", AmountView.class);
    // The description names both the field and the method, so an error for a missing id shows
    // which of the two needed the view.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'onClickView'");
    target.tv_mobile = Utils.castView(view, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    tvMobileView = view;
    // DebouncingOnClickListener suppresses further debounced clicks that arrive before the main
    // thread returns to its queue. This stops a quick double tap from calling onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    // v_line3 and v_line1 are bound as plain View with no cast, so any view type with that id is
    // accepted.
    target.v_line3 = Utils.findRequiredView(source, R.id.v_line3, "field 'v_line3'");
    target.ll_czb_discount = Utils.findRequiredViewAsType(source, R.id.ll_czb_discount, "field 'll_czb_discount'", LinearLayout.class);
    target.tv_czb = Utils.findRequiredViewAsType(source, R.id.tv_czb, "field 'tv_czb'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.cet_remark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cet_remark'", ClearEditText.class);
    target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rl_date' and method 'onClickView'");
    target.rl_date = Utils.castView(view, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_day_num = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
    target.ll_bx_select = Utils.findRequiredViewAsType(source, R.id.ll_bx_select, "field 'll_bx_select'", LinearLayout.class);
    target.iv_bx = Utils.findRequiredViewAsType(source, R.id.iv_bx, "field 'iv_bx'", ImageView.class);
    target.tv_bx_text = Utils.findRequiredViewAsType(source, R.id.tv_bx_text, "field 'tv_bx_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tv_accept' and method 'onClickView'");
    target.tv_accept = Utils.castView(view, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rv_bx = Utils.findRequiredViewAsType(source, R.id.rv_bx, "field 'rv_bx'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_xl, "field 'rl_start_xl' and method 'onClickView'");
    target.rl_start_xl = Utils.castView(view, R.id.rl_start_xl, "field 'rl_start_xl'", RelativeLayout.class);
    rlStartXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_xl_s_time = Utils.findRequiredViewAsType(source, R.id.tv_xl_s_time, "field 'tv_xl_s_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoices, "field 'll_invoices' and method 'onClickView'");
    target.ll_invoices = Utils.castView(view, R.id.ll_invoices, "field 'll_invoices'", LinearLayout.class);
    llInvoicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_invoices_info = Utils.findRequiredViewAsType(source, R.id.tv_invoices_info, "field 'tv_invoices_info'", TextView.class);
    target.rl_t_price = Utils.findRequiredViewAsType(source, R.id.rl_t_price, "field 'rl_t_price'", RelativeLayout.class);
    target.ll_xl_t_price = Utils.findRequiredViewAsType(source, R.id.ll_xl_t_price, "field 'll_xl_t_price'", LinearLayout.class);
    target.tv_xl_total_price = Utils.findRequiredViewAsType(source, R.id.tv_xl_total_price, "field 'tv_xl_total_price'", TextView.class);
    target.ll_bx = Utils.findRequiredViewAsType(source, R.id.ll_bx, "field 'll_bx'", LinearLayout.class);
    target.ll_tbr = Utils.findRequiredViewAsType(source, R.id.ll_tbr, "field 'll_tbr'", LinearLayout.class);
    target.tcl_applicant = Utils.findRequiredViewAsType(source, R.id.tcl_applicant, "field 'tcl_applicant'", TagContainerLayout.class);
    target.ll_bx_list = Utils.findRequiredViewAsType(source, R.id.ll_bx_list, "field 'll_bx_list'", LinearLayout.class);
    target.tv_ld_time = Utils.findRequiredViewAsType(source, R.id.tv_ld_time, "field 'tv_ld_time'", TextView.class);
    target.tv_rz_time = Utils.findRequiredViewAsType(source, R.id.tv_rz_time, "field 'tv_rz_time'", TextView.class);
    target.tv_tbr = Utils.findRequiredViewAsType(source, R.id.tv_tbr, "field 'tv_tbr'", TextView.class);
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    // tv_submit gets the same debounced handler as the others. A fast double tap therefore reaches
    // onClickView once rather than twice for that tap pair.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClickView'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // tv_pay_detail and ll_select are looked up only to attach a click handler. Their description
    // mentions just the method, and no target field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_pay_detail, "method 'onClickView'");
    tvPayDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClickView'");
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind runs
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the target is nulled here. A field added to the
    // constructor needs a matching line in this block.
    target.iv_image = null;
    target.tv_title = null;
    target.tv_use_time = null;
    target.tv_price = null;
    target.tv_count = null;
    target.av_count = null;
    target.tv_mobile = null;
    target.tv_total_price = null;
    target.v_line3 = null;
    target.ll_czb_discount = null;
    target.tv_czb = null;
    target.tv_discount = null;
    target.cb_check = null;
    target.cet_remark = null;
    target.tv_attribute = null;
    target.ll_count = null;
    target.rl_date = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_day_num = null;
    target.ll_bx_select = null;
    target.iv_bx = null;
    target.tv_bx_text = null;
    target.tv_accept = null;
    target.rv_bx = null;
    target.rl_start_xl = null;
    target.tv_xl_s_time = null;
    target.ll_invoices = null;
    target.tv_invoices_info = null;
    target.rl_t_price = null;
    target.ll_xl_t_price = null;
    target.tv_xl_total_price = null;
    target.ll_bx = null;
    target.ll_tbr = null;
    target.tcl_applicant = null;
    target.ll_bx_list = null;
    target.tv_ld_time = null;
    target.tv_rz_time = null;
    target.tv_tbr = null;
    target.v_line1 = null;
    target.tv_submit = null;

    // Each listener is removed through the saved view rather than through the target field,
    // because the target fields were nulled just above and two of these views never had a field.
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    rlStartXlView.setOnClickListener(null);
    rlStartXlView = null;
    llInvoicesView.setOnClickListener(null);
    llInvoicesView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvPayDetailView.setOnClickListener(null);
    tvPayDetailView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
