/*
 * Binds HomeFragment's views for ButterKnife. The constructor looks up each annotated id in the
 * inflated layout, assigns it to the matching fragment field and wires the tv_d_more view to
 * onClickedView. unbind reverses this by nulling every field and removing the click listener,
 * which lets HomeFragment's response handlers detect a destroyed view through their null checks.
 * An instance binds one target, and a second unbind throws.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.ad.AdViewPager;
import android.com.codbking.views.listview.api.FrameLayoutE;
import android.com.codbking.views.viewpager.Pageindicator;
import android.com.codbking.views.viewpager.TitleViewPager;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.home.view.HomeHeaderView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View moreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout that drops any of these ids fails at bind
    // time.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.titleViewPage = Utils.findRequiredViewAsType(source, R.id.titleViewPage, "field 'titleViewPage'", TitleViewPager.class);
    target.wearhIv = Utils.findRequiredViewAsType(source, R.id.wearhIv, "field 'wearhIv'", ImageView.class);
    target.wearthTv = Utils.findRequiredViewAsType(source, R.id.wearthTv, "field 'wearthTv'", TextView.class);
    target.temTv = Utils.findRequiredViewAsType(source, R.id.temTv, "field 'temTv'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HomeHeaderView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayoutE.class);
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    target.p_point = Utils.findRequiredViewAsType(source, R.id.p_point, "field 'p_point'", Pageindicator.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_destination = Utils.findRequiredViewAsType(source, R.id.ll_destination, "field 'll_destination'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_d_more, "method 'onClickedView'");
    // The view is kept so unbind can clear its listener.
    moreView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread,
    // which limits rapid repeat taps on the more button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind fail with the exception above instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.toolbar = null;
    target.statusBar = null;
    target.collapsingToolbarLayout = null;
    target.menuRecyclerView = null;
    target.titleViewPage = null;
    target.wearhIv = null;
    target.wearthTv = null;
    target.temTv = null;
    target.appBarLayout = null;
    target.headerView = null;
    target.rootLayout = null;
    target.vp_page = null;
    target.p_point = null;
    target.ll_bg = null;
    target.ll_destination = null;

    // Detaches the anonymous listener, which holds a reference to the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
