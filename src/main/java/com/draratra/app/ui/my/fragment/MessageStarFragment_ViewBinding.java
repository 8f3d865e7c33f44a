/*
 * Connects MessageStarFragment's title strip and pager fields to the views with ids
 * starTitleLayout and starPager under source. If either view is absent or of another type, the
 * constructor throws. unbind nulls both fields, and it may run only once for each binding, since a
 * second call fails at the null check.
 */
package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class MessageStarFragment_ViewBinding implements Unbinder {
  private MessageStarFragment target;

  @UiThread
  public MessageStarFragment_ViewBinding(MessageStarFragment target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.starTitleLayout, "field 'titleLayout'", LPageLayout.class);
    target.starPager = Utils.findRequiredViewAsType(source, R.id.starPager, "field 'starPager'", LViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageStarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.starPager = null;
  }
}
