/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with ids rv_list
 * and refreshLayout, and fails if either view is missing or of the wrong type. unbind nulls both
 * fields and the stored target.
 */
package com.draratra.app.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWLOrderFragment_ViewBinding implements Unbinder {
  private MyWLOrderFragment target;

  public MyWLOrderFragment_ViewBinding(MyWLOrderFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWLOrderFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
