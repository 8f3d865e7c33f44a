/*
 * Connects ActionMapDetailActivity's annotated fields and its click handler to views found under a
 * source view. The constructor looks up each required view and casts it into the activity's field.
 * For the six clickable ids, it installs a debouncing listener that forwards every click to
 * onClickView. unbind reverses this once: it clears the fields and detaches the listeners.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.draratra.app.R;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActionMapDetailActivity_ViewBinding implements Unbinder {
  private ActionMapDetailActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewTvAddress;

  private View viewCivImg;

  private View viewTvName;

  private View viewTvZan;

  private View viewLlDh;

  private View viewTvShare;

  public ActionMapDetailActivity_ViewBinding(final ActionMapDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mv_map = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mv_map'", MapView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // A view that is both a field and a click source is looked up once, then cast. The description
    // string names both uses for the error raised when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClickView'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // and passes the clicked view on to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_img, "field 'civ_img' and method 'onClickView'");
    target.civ_img = Utils.castView(view, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    viewCivImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClickView'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'onClickView'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // These two ids have no field in the activity, so only their click listener is installed.
    view = Utils.findRequiredView(source, R.id.ll_dh, "method 'onClickView'");
    viewLlDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickView'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionMapDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mv_map = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_address = null;
    target.civ_img = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tcl_tag = null;
    target.tv_zan = null;
    target.banner = null;

    // The listeners are detached so that the views no longer call into the activity once the
    // bindings are cleared.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewCivImg.setOnClickListener(null);
    viewCivImg = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewLlDh.setOnClickListener(null);
    viewLlDh = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
