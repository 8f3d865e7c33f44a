/*
 * Connects the fragment's view fields and click handling to the inflated layout. The constructor
 * finds each view by id, casts it to its field type and assigns it. It attaches debouncing
 * listeners to seven clickable views that all call onClickView. unbind clears those fields and
 * listeners and may run only once.
 */
package com.draratra.app.ui.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.draratra.app.R;
import com.draratra.app.views.tagview.TagContainerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and each clickable view so that unbind can detach the listeners it attached.
 */
public class ActionMapClockInFragment_ViewBinding implements Unbinder {
  private ActionMapClockInFragment target;

  private View viewSelectAll;

  private View viewDetail;

  private View viewMyLocation;

  private View viewActionDk;

  private View viewDk;

  private View viewZan;

  private View viewSearch;

  /**
   * Must run on the UI thread. A missing view or a wrong type throws, with the quoted description
   * naming the field or method involved.
   */
  @UiThread
  public ActionMapClockInFragment_ViewBinding(final ActionMapClockInFragment target,
      View source) {
    this.target = target;

    View view;
    // Assigned before initMap reads it, because the fragment binds before calling initMap.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'iv_select_all' and method 'onClickView'");
    target.iv_select_all = Utils.castView(view, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    viewSelectAll = view;
    // The debouncing listener drops rapid repeat clicks and hands the rest to onClickView with the
    // clicked view, so the fragment switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_detail, "field 'cv_detail' and method 'onClickView'");
    target.cv_detail = Utils.castView(view, R.id.cv_detail, "field 'cv_detail'", CardView.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagContainerLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'onClickView'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_dk_title = Utils.findRequiredViewAsType(source, R.id.tv_dk_title, "field 'tv_dk_title'", TextView.class);
    // These views only need a click handler, so no field on the fragment is set.
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onClickView'");
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_dk, "method 'onClickView'");
    viewActionDk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dk, "method 'onClickView'");
    viewDk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws instead of touching a fragment that
   * is already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActionMapClockInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that still runs after unbind must
    // check them, as the fragment's null checks on cv_detail do.
    target.mMapView = null;
    target.iv_select_all = null;
    target.cv_detail = null;
    target.iv_detail = null;
    target.profileImage = null;
    target.tv_title = null;
    target.tcl_tag = null;
    target.tv_time = null;
    target.tv_zan = null;
    target.tv_dk_title = null;

    // Detaching each listener drops its reference to the target, and each view reference is then
    // nulled.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewActionDk.setOnClickListener(null);
    viewActionDk = null;
    viewDk.setOnClickListener(null);
    viewDk = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
