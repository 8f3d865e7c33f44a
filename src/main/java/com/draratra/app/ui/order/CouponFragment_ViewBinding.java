/*
 * Connects CouponFragment's ten view fields to views in the inflated fragment layout and clears
 * them on unbind. The fragment keeps this object as its unbinder and calls unbind from
 * onDestroyView.
 */
package com.draratra.app.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Each lookup throws if its id is missing from source. v_state is looked up as a plain View; the
   * rest are cast to their declared widget types.
   */
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.v_state = Utils.findRequiredView(source, R.id.v_state, "field 'v_state'");
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  /**
   * A second call throws because target is cleared first. Afterwards every bound field on the
   * fragment is null, so bindCoupon must not run after this.
   */
  @Override
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_count = null;
    target.tv_money = null;
    target.tv_code = null;
    target.ll_code = null;
    target.iv_qr_code = null;
    target.tv_t = null;
    target.tv_time = null;
    target.v_state = null;
    target.iv_state = null;
  }
}
