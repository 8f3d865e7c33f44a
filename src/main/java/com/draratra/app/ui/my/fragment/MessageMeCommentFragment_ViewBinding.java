/*
 * Looks up MessageMeCommentFragment's list field by the id list in the fragment's root view, and
 * nulls it again in unbind.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageMeCommentFragment_ViewBinding implements Unbinder  {
  private MessageMeCommentFragment target;

  @UiThread
  public MessageMeCommentFragment_ViewBinding(MessageMeCommentFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no MorePageRecyclerView with that id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMeCommentFragment target = this.target;
    // Because target is cleared first, any second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
