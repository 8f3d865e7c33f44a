/*
 * Binds DayPhotoListActivity's rv_list from a root view and clears it in unbind.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class DayPhotoListActivity_ViewBinding implements Unbinder {
  private DayPhotoListActivity target;

  public DayPhotoListActivity_ViewBinding(DayPhotoListActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayPhotoListActivity target = this.target;
    // unbind works once; a second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
