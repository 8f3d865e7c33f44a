/*
 * Assigns the list and refresh layout of PhotoAlbumFragment from its inflated root, and unbind
 * clears both fields. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.draratra.app.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoAlbumFragment_ViewBinding implements Unbinder {
  private PhotoAlbumFragment target;

  public PhotoAlbumFragment_ViewBinding(PhotoAlbumFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails at bind time.
    target.rv_list_p = Utils.findRequiredViewAsType(source, R.id.rv_list_p, "field 'rv_list_p'", RecyclerView.class);
    target.refreshLayout_p = Utils.findRequiredViewAsType(source, R.id.refreshLayout_p, "field 'refreshLayout_p'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list_p = null;
    target.refreshLayout_p = null;
  }
}
