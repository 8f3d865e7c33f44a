/*
 * Links MessageNotifyFragment's list field to the view with id list under source, and clears it
 * again on unbind. A missing view, or one that is not a MorePageRecyclerView, makes the
 * constructor throw.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
  private MessageNotifyFragment target;

  @UiThread
  public MessageNotifyFragment_ViewBinding(MessageNotifyFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.list = null;
  }
}
