/*
 * Connects a NewHome2Fragment to its layout. The constructor looks up each view by id, stores it
 * in the fragment's fields, and attaches click listeners to six views. Every listener forwards to
 * the fragment's onClickedView with the clicked view. Views that have listeners are also kept in
 * this object's own fields, so unbind can detach their listeners after nulling the fragment's
 * fields. Construction must happen before the fragment uses any bound field, and unbind may run
 * only once.
 */
package com.draratra.app.ui.home;

import android.com.codbking.views.listview.api.FrameLayoutE;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHome2Fragment_ViewBinding implements Unbinder {
  private NewHome2Fragment target;

  /**
   * References to the six clickable views are held here only so unbind can remove their listeners.
   * Two of them have no matching field on the fragment.
   */
  private View tvAddressView;
  private View img1View;
  private View img2View;
  private View img3View;
  private View searchView;
  private View messageView;

  public NewHome2Fragment_ViewBinding(final NewHome2Fragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails at bind time, and the quoted description names the field or method in
    // that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClickedView'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    // A debouncing listener filters rapid repeat clicks before forwarding the view to the
    // fragment's shared onClickedView handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.all_refreshLayout = Utils.findRequiredViewAsType(source, R.id.all_refreshLayout, "field 'all_refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayoutE.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'iv_img1' and method 'onClickedView'");
    target.iv_img1 = Utils.castView(view, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'iv_img2' and method 'onClickedView'");
    target.iv_img2 = Utils.castView(view, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img3, "field 'iv_img3' and method 'onClickedView'");
    target.iv_img3 = Utils.castView(view, R.id.iv_img3, "field 'iv_img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.ll_daka = Utils.findRequiredViewAsType(source, R.id.ll_daka, "field 'll_daka'", LinearLayout.class);
    target.b_banner = Utils.findRequiredViewAsType(source, R.id.b_banner, "field 'b_banner'", ClipBanner.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.mi_indicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'mi_indicator'", MagicIndicator.class);
    // The search view and messageIv get only a click handler and are not stored on the fragment,
    // so the local view fields are their only reference.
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
  }

  @Override
  public void unbind() {
    NewHome2Fragment target = this.target;
    // The target is read and nulled first, so a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.menuRecyclerView = null;
    target.tv_address = null;
    target.all_refreshLayout = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.rootLayout = null;
    target.ll_bg = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.ll_daka = null;
    target.b_banner = null;
    target.rv_img = null;
    target.mi_indicator = null;

    // Clearing each listener drops the anonymous classes' reference to the fragment, so the views
    // no longer reach it after unbinding.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
