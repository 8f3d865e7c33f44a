/*
 * Connects a ClockInActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and gives seven of the views click
 * listeners that call the activity's onClickView. unbind reverses this by nulling the activity's
 * fields and detaching those listeners. Between the two calls the instance holds the activity and
 * the clickable views, and unbind may run only once per instance.
 */
package com.draratra.app.ui.clockin;

import android.com.codbking.views.TitleBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;

public class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks this binding as
   * already released.
   */
  private ClockInActivity target;

  /**
   * The clickable views are kept here as well as in the activity because unbind nulls the
   * activity's fields first and still needs these references to remove the listeners; rl_address
   * has no activity field at all, so addressView is its only reference.
   */
  private View photo1View;

  private View photo2View;

  private View photo3View;

  private View timeView;

  private View actionPublishView;

  private View publishView;

  private View addressView;

  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout missing any of these ids stops construction instead of leaving a
    // null field.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.cet_title = Utils.findRequiredViewAsType(source, R.id.cet_title, "field 'cet_title'", ClearEditText.class);
    target.tv_t_count = Utils.findRequiredViewAsType(source, R.id.tv_t_count, "field 'tv_t_count'", TextView.class);
    target.cet_content = Utils.findRequiredViewAsType(source, R.id.cet_content, "field 'cet_content'", ClearEditText.class);
    // Views that also need a listener are fetched untyped first, so the same reference can be cast
    // into the field, remembered in photo1View and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_s_photo1, "field 'iv_s_photo1' and method 'onClickView'");
    target.iv_s_photo1 = Utils.castView(view, R.id.iv_s_photo1, "field 'iv_s_photo1'", ImageView.class);
    photo1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so quick double taps reach onClickView once; the activity tells the views apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_photo2, "field 'iv_s_photo2' and method 'onClickView'");
    target.iv_s_photo2 = Utils.castView(view, R.id.iv_s_photo2, "field 'iv_s_photo2'", ImageView.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_s_photo3, "field 'iv_s_photo3' and method 'onClickView'");
    target.iv_s_photo3 = Utils.castView(view, R.id.iv_s_photo3, "field 'iv_s_photo3'", ImageView.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_c_count = Utils.findRequiredViewAsType(source, R.id.tv_c_count, "field 'tv_c_count'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_lon_lat = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tv_lon_lat'", TextView.class);
    target.ll_ht = Utils.findRequiredViewAsType(source, R.id.ll_ht, "field 'll_ht'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClickView'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_gx = Utils.findRequiredViewAsType(source, R.id.tv_gx, "field 'tv_gx'", TextView.class);
    target.cb_gx = Utils.findRequiredViewAsType(source, R.id.cb_gx, "field 'cb_gx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_action_publish, "field 'll_action_publish' and method 'onClickView'");
    target.ll_action_publish = Utils.castView(view, R.id.ll_action_publish, "field 'll_action_publish'", LinearLayout.class);
    actionPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'll_publish' and method 'onClickView'");
    target.ll_publish = Utils.castView(view, R.id.ll_publish, "field 'll_publish'", LinearLayout.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rv_lab = Utils.findRequiredViewAsType(source, R.id.rv_lab, "field 'rv_lab'", RecyclerView.class);
    // Only a click handler is bound for rl_address; the activity never receives a field reference
    // to this view.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClickView'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the check above catches every later call.
    this.target = null;

    target.tb_title = null;
    target.cet_title = null;
    target.tv_t_count = null;
    target.cet_content = null;
    target.iv_s_photo1 = null;
    target.iv_s_photo2 = null;
    target.iv_s_photo3 = null;
    target.tv_c_count = null;
    target.tv_address = null;
    target.tv_lon_lat = null;
    target.ll_ht = null;
    target.tv_time = null;
    target.tv_gx = null;
    target.cb_gx = null;
    target.ll_action_publish = null;
    target.ll_publish = null;
    target.rv_lab = null;

    // Removing the listeners ends the views' references to the anonymous listeners, which hold the
    // activity through target.
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    timeView.setOnClickListener(null);
    timeView = null;
    actionPublishView.setOnClickListener(null);
    actionPublishView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
