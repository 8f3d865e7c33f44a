/*
 * Binds FindPhotoDateActivity's list to the RecyclerView with id list in source, throwing if that
 * id is missing or of another type; unbind clears the field and throws if called twice.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class FindPhotoDateActivity_ViewBinding implements Unbinder {
  private FindPhotoDateActivity target;

  public FindPhotoDateActivity_ViewBinding(FindPhotoDateActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindPhotoDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
