/*
 * Binds DeliveryAddressActivity's address list field and sends clicks on the add button to
 * onClickedView. unbind nulls the field, detaches that listener and throws if called a second
 * time.
 */
package com.draratra.app.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  /**
   * The add button has no field in the activity, so its view is kept here only so unbind can
   * detach the listener.
   */
  private View addAddressView;

  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rv_address_list = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rv_address_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClickedView'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address_list = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
