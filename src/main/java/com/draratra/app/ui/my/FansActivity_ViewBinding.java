/*
 * Looks up the list and title bar of a FansActivity by id and stores them in its fields. No click
 * listeners are attached, so unbind only nulls those two fields. unbind also drops the target and
 * throws if it is called a second time.
 */
package com.draratra.app.ui.my;

import android.com.codbking.views.TitleBar;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.titleBar = null;
  }
}
