/*
 * Binds MainActivity's three view fields from a source view and sets them to null on unbind. A
 * second unbind throws because the target has already been cleared.
 */
package com.draratra.app;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.views.FootView;
import com.draratra.app.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing, and the string names the field in that
    // error.
    target.mainLineView = Utils.findRequiredView(source, R.id.mainLineView, "field 'mainLineView'");
    target.footView = Utils.findRequiredViewAsType(source, R.id.footView, "field 'footView'", FootView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLineView = null;
    target.footView = null;
    target.viewPager = null;
  }
}
