/*
 * Binds the four views of the address picker layout into ClockInAddressActivity's fields by id,
 * throwing an exception that names the field if an id is missing or its view has another type.
 * unbind releases those fields again.
 */
package com.draratra.app.ui.clockin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchEditView;

public class ClockInAddressActivity_ViewBinding implements Unbinder {
  private ClockInAddressActivity target;

  public ClockInAddressActivity_ViewBinding(ClockInAddressActivity target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchEditView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.fl_emptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_emptyLayout, "field 'fl_emptyLayout'", FrameLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockInAddressActivity target = this.target;
    // unbind works once: the first call nulls target, so a repeated call throws here, and the
    // activity's four view fields are then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.rv_list = null;
    target.fl_emptyLayout = null;
    target.tv_text = null;
  }
}
