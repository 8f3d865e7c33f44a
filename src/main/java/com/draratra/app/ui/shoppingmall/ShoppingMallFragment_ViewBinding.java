/*
 * Binds the shopping mall fragment's views. The constructor looks up each required view in the
 * inflated layout by ID and assigns it to the matching fragment field. It also attaches debouncing
 * click listeners on four views, each of which calls onClickView. unbind reverses all of this: it
 * nulls the fragment's view fields, detaches the listeners and drops the views it holds.
 * ButterKnife.bind in the fragment builds an instance of this class, and the Unbinder it returns
 * is what onDestroyView calls.
 */
package com.draratra.app.ui.shoppingmall;

import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.ClipBanner;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  /**
   * This and the next three fields keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View shoppingCartView;

  private View searchView;

  private View newGoodsView;

  private View recommendView;

  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the layout lacks the ID
    // or holds a view of another type.
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'menuRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rv_goods_list'", RecyclerView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.rv_img_2 = Utils.findRequiredViewAsType(source, R.id.rv_img_2, "field 'rv_img_2'", RecyclerView.class);
    target.ctv_count = Utils.findRequiredViewAsType(source, R.id.ctv_count, "field 'ctv_count'", CustomTextView.class);
    target.b_banner = Utils.findRequiredViewAsType(source, R.id.b_banner, "field 'b_banner'", ClipBanner.class);
    target.legalLayout = Utils.findRequiredViewAsType(source, R.id.legalLayout, "field 'legalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onClickView'");
    shoppingCartView = view;
    // DebouncingOnClickListener drops a second tap that arrives while the first is still being
    // handled, so onClickView cannot start the same screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_xpsj, "method 'onClickView'");
    newGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_cztj, "method 'onClickView'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingMallFragment target = this.target;
    // target doubles as a bound flag: it is cleared first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
    target.refreshLayout = null;
    target.rv_goods_list = null;
    target.rv_img = null;
    target.rv_img_2 = null;
    target.ctv_count = null;
    target.b_banner = null;
    target.legalLayout = null;

    // Removing each listener releases its reference to the fragment before the view fields are
    // dropped.
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    newGoodsView.setOnClickListener(null);
    newGoodsView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
  }
}
