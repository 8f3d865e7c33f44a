/*
 * Binds FindPhotoFragment's list to the RecyclerViewE with id list, throwing while binding if the
 * view is missing or of another type.
 */
package com.draratra.app.ui.find;

import android.com.codbking.views.listview.api.RecyclerViewE;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class FindPhotoFragment_ViewBinding implements Unbinder {
  private FindPhotoFragment target;

  public FindPhotoFragment_ViewBinding(FindPhotoFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerViewE.class);
  }

  @Override
  public void unbind() {
    FindPhotoFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
