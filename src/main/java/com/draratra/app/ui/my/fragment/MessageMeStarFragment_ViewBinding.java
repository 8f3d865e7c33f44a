/*
 * Binds MessageMeStarFragment's list field to the view with id meStarList, not list, and nulls it
 * in unbind.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageMeStarFragment_ViewBinding implements Unbinder {

  private MessageMeStarFragment target;

  @UiThread
  public MessageMeStarFragment_ViewBinding(MessageMeStarFragment target, View source) {
    this.target = target;

    // Throws if the layout has no MorePageRecyclerView with that id, and the error names the field
    // as list.
    target.list = Utils.findRequiredViewAsType(source, R.id.meStarList, "field 'list'", MorePageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMeStarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw at the check above.
    this.target = null;

    target.list = null;
  }
}
