/*
 * Connects MapClockInFragment to its layout by finding each required view by id, storing it in a
 * fragment field, and attaching a debouncing click listener that forwards taps to the fragment's
 * onClickView. Seven views get listeners. tv_time and iv_img are both stored fields and click
 * targets, while the clock-in, cancel, save, my-location and select-all views are kept only in
 * this class so that unbind can clear their listeners. unbind may be called only once; it nulls
 * the fragment's view fields and then detaches every listener.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.draratra.app.R;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.SearchBoxView;

public class MapClockInFragment_ViewBinding implements Unbinder {
  private MapClockInFragment target;

  /**
   * Each of these seven fields keeps a clickable view so that unbind can remove its listener.
   */
  private View tvTimeView;

  private View ivImgView;

  private View tvClockInView;

  private View tvCancelView;

  private View tvSaveView;

  private View ivMyLocationView;

  private View flAllSelectView;

  public MapClockInFragment_ViewBinding(final MapClockInFragment target, View source) {
    this.target = target;

    View view;
    // The view with the searchBox id is stored in the field named mSearchView.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'mSearchView'", SearchBoxView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.cet_remark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cet_remark'", ClearEditText.class);
    // findRequiredView followed by castView is used where a view is both a field and a click
    // target, because the uncast view is also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClickView'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.cet_address = Utils.findRequiredViewAsType(source, R.id.cet_address, "field 'cet_address'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClickView'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The map view is a TextureMapView from the AMap SDK.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", TextureMapView.class);
    target.tv_lon_lat = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tv_lon_lat'", TextView.class);
    target.cb_gx = Utils.findRequiredViewAsType(source, R.id.cb_gx, "field 'cb_gx'", CheckBox.class);
    target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
    target.cb_hd_gx = Utils.findRequiredViewAsType(source, R.id.cb_hd_gx, "field 'cb_hd_gx'", CheckBox.class);
    target.tv_all_select = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
    // These five views are only click targets; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_clock_in, "method 'onClickView'");
    tvClockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickView'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onClickView'");
    ivMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_all_select, "method 'onClickView'");
    flAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapClockInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mSearchView = null;
    target.ll_layout = null;
    target.cet_remark = null;
    target.tv_time = null;
    target.cet_address = null;
    target.iv_img = null;
    target.mMapView = null;
    target.tv_lon_lat = null;
    target.cb_gx = null;
    target.tv_hd = null;
    target.cb_hd_gx = null;
    target.tv_all_select = null;

    // Listeners are removed so the detached views stop calling into the fragment.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvClockInView.setOnClickListener(null);
    tvClockInView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivMyLocationView.setOnClickListener(null);
    ivMyLocationView = null;
    flAllSelectView.setOnClickListener(null);
    flAllSelectView = null;
  }
}
