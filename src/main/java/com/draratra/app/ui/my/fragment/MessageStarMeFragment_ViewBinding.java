/*
 * Links MessageStarMeFragment's list field to the view with id startMeList, so the field name and
 * the view id differ. A missing or mistyped view makes the constructor throw. unbind nulls list
 * and throws if called again.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageStarMeFragment_ViewBinding implements Unbinder {
  private MessageStarMeFragment target;

  @UiThread
  public MessageStarMeFragment_ViewBinding(MessageStarMeFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.startMeList, "field 'list'", MorePageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageStarMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
