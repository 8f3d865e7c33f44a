/*
 * Fills ProfileVideoFragment's rv_list and refreshLayout fields from the fragment's view and
 * empties them again in unbind, so the fragment keeps no views once unbound.
 */
package com.draratra.app.ui.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfileVideoFragment_ViewBinding implements Unbinder {
  private ProfileVideoFragment target;

  public ProfileVideoFragment_ViewBinding(ProfileVideoFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProfileVideoFragment target = this.target;
    // A second unbind finds target null and throws, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
