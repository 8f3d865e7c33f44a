/*
 * Binds ProfilePostFragment's list field to the view with id list in source, throwing if it is
 * absent or of another class. unbind nulls the field and clears target, so a second call throws.
 */
package com.draratra.app.ui.profile;

import android.com.codbking.views.listview.api.SwipeRefreshMorePageListView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class ProfilePostFragment_ViewBinding implements Unbinder {
  private ProfilePostFragment target;

  public ProfilePostFragment_ViewBinding(ProfilePostFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeRefreshMorePageListView.class);
  }

  @Override
  public void unbind() {
    ProfilePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
