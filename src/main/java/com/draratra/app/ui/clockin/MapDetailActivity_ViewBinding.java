/*
 * Connects MapDetailActivity's fields to its layout. The constructor looks up each required view
 * by id, casts it to the field's declared type and assigns it to the activity. The tv_dh, tv_share
 * and iv_zan views also get click listeners that call onClickView. unbind reverses this by
 * clearing every field and listener, and a second unbind call throws.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.draratra.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MapDetailActivity_ViewBinding implements Unbinder {
  private MapDetailActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View dhView;
  private View shareView;
  private View zanView;

  public MapDetailActivity_ViewBinding(final MapDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or has the wrong type; the description
    // string names the field in that error.
    target.mv_map = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mv_map'", MapView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dh, "field 'tv_dh' and method 'onClickView'");
    target.tv_dh = Utils.castView(view, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    dhView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
    // double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClickView'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_lon_lat = Utils.findRequiredViewAsType(source, R.id.tv_lon_lat, "field 'tv_lon_lat'", TextView.class);
    target.civ_img = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civ_img'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'iv_zan' and method 'onClickView'");
    target.iv_zan = Utils.castView(view, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MapDetailActivity target = this.target;
    // target is cleared just below, so calling unbind a second time reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mv_map = null;
    target.tv_distance = null;
    target.tv_dh = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_address = null;
    target.iv_img = null;
    target.tv_share = null;
    target.tv_lon_lat = null;
    target.civ_img = null;
    target.tv_name = null;
    target.iv_zan = null;
    target.tv_count = null;

    // Removing the listeners drops their captured reference to the activity.
    dhView.setOnClickListener(null);
    dhView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    zanView.setOnClickListener(null);
    zanView = null;
  }
}
