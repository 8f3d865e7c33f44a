/*
 * Attaches a RealNameVerificationActivity to its layout. The constructor finds seven required
 * views by id and assigns them to the activity's fields. It then sets debouncing click listeners
 * on cl_zm, cl_fm, tv_save and iv_ys, which all forward to the single onClickedView method; that
 * method tells them apart by view id. unbind may run only once and undoes both steps.
 */
package com.draratra.app.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class RealNameVerificationActivity_ViewBinding implements Unbinder {
  private RealNameVerificationActivity target;

  private View clZmView;

  private View clFmView;

  private View tvSaveView;

  private View ivYsView;

  public RealNameVerificationActivity_ViewBinding(final RealNameVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class, so the layout must contain each of these ids.
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.cet_name = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cet_name'", ClearEditText.class);
    target.iv_zm = Utils.findRequiredViewAsType(source, R.id.iv_zm, "field 'iv_zm'", ImageView.class);
    target.iv_fm = Utils.findRequiredViewAsType(source, R.id.iv_fm, "field 'iv_fm'", ImageView.class);
    target.cet_id_card = Utils.findRequiredViewAsType(source, R.id.cet_id_card, "field 'cet_id_card'", ClearEditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // The four clickable views are not stored on the activity, only in this object's fields, so
    // unbind can still reach them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.cl_zm, "method 'onClickedView'");
    clZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fm, "method 'onClickedView'");
    clFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickedView'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ys, "method 'onClickedView'");
    ivYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameVerificationActivity target = this.target;
    // Guards against a repeated unbind: target is set to null on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rule = null;
    target.cet_name = null;
    target.iv_zm = null;
    target.iv_fm = null;
    target.cet_id_card = null;
    target.rg_sex = null;
    target.ll_info = null;

    // Each listener is removed before its reference is cleared, since the view cannot be reached
    // afterwards.
    clZmView.setOnClickListener(null);
    clZmView = null;
    clFmView.setOnClickListener(null);
    clFmView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivYsView.setOnClickListener(null);
    ivYsView = null;
  }
}
