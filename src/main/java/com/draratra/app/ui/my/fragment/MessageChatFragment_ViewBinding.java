package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageChatFragment_ViewBinding implements Unbinder {
  private MessageChatFragment target;

  @UiThread
  public MessageChatFragment_ViewBinding(MessageChatFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", MorePageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
