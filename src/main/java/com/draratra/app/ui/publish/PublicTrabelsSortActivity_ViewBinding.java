/*
 * Assigns PublicTrabelsSortActivity's list and titlebar from the layout through ButterKnife,
 * throwing if either id is missing; unbind clears them.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.views.TitleBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PublicTrabelsSortActivity_ViewBinding implements Unbinder {
  private PublicTrabelsSortActivity target;

  public PublicTrabelsSortActivity_ViewBinding(PublicTrabelsSortActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeRecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PublicTrabelsSortActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.titlebar = null;
  }
}
