/*
 * Connects MoreCommodityActivity to its layout. The constructor looks up rv_buy_list in source and
 * fails, using the quoted field name, if the view is absent or is not a RecyclerView; unbind
 * clears that field again.
 */
package com.draratra.app.ui.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MoreCommodityActivity_ViewBinding implements Unbinder {
  private MoreCommodityActivity target;

  public MoreCommodityActivity_ViewBinding(MoreCommodityActivity target, View source) {
    this.target = target;

    target.rv_buy_list = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'rv_buy_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreCommodityActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_buy_list = null;
  }
}
