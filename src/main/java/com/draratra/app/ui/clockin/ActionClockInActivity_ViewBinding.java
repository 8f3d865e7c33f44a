package com.draratra.app.ui.clockin;

import android.com.codbking.views.TitleBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the tab layout, pager and title bar of ActionClockInActivity. A missing id or a view of
 * another type throws during construction.
 */
public class ActionClockInActivity_ViewBinding implements Unbinder {
  private ActionClockInActivity target;

  public ActionClockInActivity_ViewBinding(ActionClockInActivity target, View source) {
    this.target = target;

    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ActionClockInActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.vp_pager = null;
    target.tb_title = null;
  }
}
