/*
 * Sets QaFragment's listView to the MorePageRecyclerView with id listView, throwing
 * IllegalStateException when that view is missing or of another type. unbind nulls the field again
 * and may run only once.
 */
package com.draratra.app.ui.qa.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class QaFragment_ViewBinding implements Unbinder {
  private QaFragment target;

  public QaFragment_ViewBinding(QaFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MorePageRecyclerView.class);
  }

  @Override
  public void unbind() {
    QaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
