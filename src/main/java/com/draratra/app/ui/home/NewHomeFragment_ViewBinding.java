/*
 * Binds a NewHomeFragment's view fields and click handlers to the views of an inflated layout, and
 * releases them again. The constructor finds each required view by resource id and stores it in
 * the matching field of the target, cast to the expected widget type. It also sends clicks from
 * six views to the target's single onClickedView method. Those six views are kept in this object's
 * own fields so that unbind can detach their listeners. unbind may run only once; after it, the
 * target's view fields are null and a second call throws.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.listview.api.FrameLayoutE;
import android.com.codbking.views.viewpager.Pageindicator;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.ClipBanner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings have already
   * been cleared.
   */
  private NewHomeFragment target;

  /**
   * The click-source views below are held here only so unbind can remove their listeners, even
   * after the target's own fields have been nulled.
   */
  private View addressView;

  private View moreView;

  private View searchView;

  private View messageView;

  private View customizedView;

  private View clockInView;

  /**
   * Every lookup is required: the quoted description names the field or method in the error
   * ButterKnife raises when the id is absent from source, so a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Reused as scratch for each view that also gets a click listener.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.nsv_status_bar = Utils.findRequiredView(source, R.id.nsv_status_bar, "field 'nsv_status_bar'");
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.wearhIv = Utils.findRequiredViewAsType(source, R.id.wearhIv, "field 'wearhIv'", ImageView.class);
    target.wearthTv = Utils.findRequiredViewAsType(source, R.id.wearthTv, "field 'wearthTv'", TextView.class);
    target.temTv = Utils.findRequiredViewAsType(source, R.id.temTv, "field 'temTv'", TextView.class);
    // tv_address is both a field and a click source, so it is found once as a plain View and then
    // cast, letting the same instance serve both roles.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClickedView'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run, so a fast double tap calls onClickedView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayoutE.class);
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    target.p_point = Utils.findRequiredViewAsType(source, R.id.p_point, "field 'p_point'", Pageindicator.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_destination = Utils.findRequiredViewAsType(source, R.id.ll_destination, "field 'll_destination'", LinearLayout.class);
    target.rv_tab_list = Utils.findRequiredViewAsType(source, R.id.rv_tab_list, "field 'rv_tab_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.nsv_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
    target.b_banner = Utils.findRequiredViewAsType(source, R.id.b_banner, "field 'b_banner'", ClipBanner.class);
    target.legalLayout = Utils.findRequiredViewAsType(source, R.id.legalLayout, "field 'legalLayout'", LinearLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    // This and the next four views have no field on the target; they exist only as click sources,
    // and since all six share onClickedView, that method has to tell them apart by the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.tv_d_more, "method 'onClickedView'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickedView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageIv, "method 'onClickedView'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customized, "method 'onClickedView'");
    customizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clock_in, "method 'onClickedView'");
    clockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing the field before anything else makes a repeated unbind fail at once
    // instead of nulling fields twice.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment stop holding views that belong to a layout that is being
    // torn down.
    target.statusBar = null;
    target.nsv_status_bar = null;
    target.menuRecyclerView = null;
    target.wearhIv = null;
    target.wearthTv = null;
    target.temTv = null;
    target.tv_address = null;
    target.rootLayout = null;
    target.vp_page = null;
    target.p_point = null;
    target.ll_bg = null;
    target.ll_destination = null;
    target.rv_tab_list = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.nsv_scroll = null;
    target.b_banner = null;
    target.legalLayout = null;
    target.rv_img = null;

    // Each anonymous listener captures the target, so removing it cuts the link from the views
    // back to the fragment.
    addressView.setOnClickListener(null);
    addressView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    customizedView.setOnClickListener(null);
    customizedView = null;
    clockInView.setOnClickListener(null);
    clockInView = null;
  }
}
