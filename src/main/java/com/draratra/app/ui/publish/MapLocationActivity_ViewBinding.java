/*
 * Binds MapLocationActivity's views through ButterKnife. The constructor fills recyclerView and
 * mapView on the target, and sends clicks on the keywords row, back button and ok view to
 * target.onClick through debounced listeners. The three clicked views are kept so unbind can
 * detach their listeners.
 */
package com.draratra.app.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.draratra.app.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  private View viewRlKeywords;

  private View viewBackIv;

  private View viewOk;

  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id, naming the field or method in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_keywords, "method 'onClick'");
    viewRlKeywords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapLocationActivity target = this.target;
    // unbind may run only once; a second call throws. After it, the target's fields and the three
    // listeners are all cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mapView = null;

    viewRlKeywords.setOnClickListener(null);
    viewRlKeywords = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
