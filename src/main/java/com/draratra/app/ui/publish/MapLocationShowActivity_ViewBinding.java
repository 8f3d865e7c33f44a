/*
 * Binds MapLocationShowActivity's views through ButterKnife. mapView and tv_address are assigned
 * on the target, and clicks on the back button and the navigation icon go to target.onClick
 * through debounced listeners. Both clicked views are kept so unbind can remove their listeners.
 */
package com.draratra.app.ui.publish;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.draratra.app.R;

public class MapLocationShowActivity_ViewBinding implements Unbinder {
  private MapLocationShowActivity target;

  private View viewBackIv;

  private View viewIvDh;

  public MapLocationShowActivity_ViewBinding(final MapLocationShowActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    viewBackIv = view;
    // DebouncingOnClickListener drops a click that follows another immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dh, "method 'onClick'");
    viewIvDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapLocationShowActivity target = this.target;
    // A second unbind throws. Otherwise the target is dropped first, then its fields and both
    // listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_address = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewIvDh.setOnClickListener(null);
    viewIvDh = null;
  }
}
