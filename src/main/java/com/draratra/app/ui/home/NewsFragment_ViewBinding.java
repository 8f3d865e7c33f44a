/*
 * Binds NewsFragment's recyclerView to the MorePageRecyclerView with id recyclerView, failing at
 * bind time if it is missing or of another type.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MorePageRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's reference to the old view.
    target.recyclerView = null;
  }
}
