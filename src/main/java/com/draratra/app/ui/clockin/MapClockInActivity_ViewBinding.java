/*
 * Connects MapClockInActivity to its layout: the constructor finds the tab layout, pager and hot
 * icon by id and stores them in the activity's fields, and unbind sets those fields back to null.
 * A second unbind call throws, because target is cleared on the first.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MapClockInActivity_ViewBinding implements Unbinder {
  private MapClockInActivity target;

  public MapClockInActivity_ViewBinding(MapClockInActivity target, View source) {
    this.target = target;

    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapClockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.vp_pager = null;
    target.iv_hot = null;
  }
}
