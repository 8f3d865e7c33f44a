package com.draratra.app.ui.my;

import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LPageLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LViewPager.class);
    target.chatCountTv = Utils.findRequiredViewAsType(source, R.id.chatCountTv, "field 'chatCountTv'", CustomTextView.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", CustomTextView.class);
    target.starCountTv = Utils.findRequiredViewAsType(source, R.id.starCountTv, "field 'starCountTv'", CustomTextView.class);
    target.notifyCountTv = Utils.findRequiredViewAsType(source, R.id.notifyCountTv, "field 'notifyCountTv'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.chatCountTv = null;
    target.commentCountTv = null;
    target.starCountTv = null;
    target.notifyCountTv = null;
  }
}
