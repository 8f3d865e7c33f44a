/*
 * Connects SplashActivity's annotated fields to views in the given layout and routes goTv clicks
 * to onViewClicked. unbind reverses this by clearing the fields and detaching the click listener.
 */
package com.draratra.app.ui;

import android.com.codbking.views.custom.CustomTextView;
import android.com.codbking.views.viewpager.Pageindicator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Holds goTv separately from target.goTv, so unbind can remove the listener after the target
   * reference has been cleared.
   */
  private View goTvView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.textTv, "field 'textTv'", CustomTextView.class);
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewPager, "field 'guideViewPager'", ViewPager.class);
    target.pageindicator = Utils.findRequiredViewAsType(source, R.id.pageindicator, "field 'pageindicator'", Pageindicator.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guideLayout, "field 'guideLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.goTv, "field 'goTv' and method 'onViewClicked'");
    target.goTv = Utils.castView(view, R.id.goTv, "field 'goTv'", TextView.class);
    goTvView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so onViewClicked is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding is allowed once. A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.guideViewPager = null;
    target.pageindicator = null;
    target.guideLayout = null;
    target.goTv = null;

    goTvView.setOnClickListener(null);
    goTvView = null;
  }
}
