/*
 * Binds the activity's list and refresh layout views by id when constructed, and clears those
 * fields again in unbind.
 */
package com.draratra.app.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreDestinationActivity_ViewBinding implements Unbinder {
  private MoreDestinationActivity target;

  public MoreDestinationActivity_ViewBinding(MoreDestinationActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreDestinationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the target has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
