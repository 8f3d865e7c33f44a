/*
 * Binds the fragment's layout views to its fields and routes clicks on six views to onClickView.
 * The constructor looks up each view by id, stores the ones the fragment uses as fields, and keeps
 * every clicked view so that unbind can detach its listener. The fragment holds this object
 * through the Unbinder it gets from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.draratra.app.ui.clockin;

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

public class DefaultMapClockInFragment_ViewBinding implements Unbinder {
  private DefaultMapClockInFragment target;
  private View viewSelectAll;
  private View viewDetail;
  private View viewZan;
  private View viewMyLocation;
  private View viewDk;
  private View viewSearch;

  /**
   * Each required-view lookup fails with an exception naming the field or method when the id is
   * missing from the layout.
   */
  public DefaultMapClockInFragment_ViewBinding(DefaultMapClockInFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", TextureMapView.class);
    View view;
    // Views that are both fields and click targets are looked up once. They are then cast for the
    // field and kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'iv_select_all' and method 'onClickView'");
    target.iv_select_all = Utils.castView(view, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    viewSelectAll = view;
    // The debouncing listener suppresses repeated clicks that come in quick succession before
    // forwarding to onClickView.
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
    // iv_my_location, ll_dk and tv_search have no fields in the fragment. They are kept here only
    // so that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onClickView'");
    viewMyLocation = view;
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

  @Override
  public void unbind() {
    DefaultMapClockInFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null after this, which is why its handlers check cv_detail
    // before using it.
    target.mMapView = null;
    target.iv_select_all = null;
    target.cv_detail = null;
    target.iv_detail = null;
    target.profileImage = null;
    target.tv_title = null;
    target.tcl_tag = null;
    target.tv_time = null;
    target.tv_zan = null;

    // Removing the listeners keeps clicks from reaching the fragment after its views are released.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewDk.setOnClickListener(null);
    viewDk = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
