/*
 * Binds FindFragment's tl_tab sliding tab layout and vp_pager view pager from a root view,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and works once; a
 * repeat call throws because target was already cleared.
 */
package com.draratra.app.ui.find;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.vp_pager = null;
  }
}
