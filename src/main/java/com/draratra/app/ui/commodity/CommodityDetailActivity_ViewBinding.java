/*
 * Connects CommodityDetailActivity's annotated view fields to the views under a root view, routes
 * eleven clickable views to its single onClickedView handler, and undoes all of it in unbind. Each
 * lookup goes through Utils, which fails with the quoted field or method description when an id is
 * missing or the view has another type. Five clickable views are also stored on the activity; the
 * other six are held only in this class's private fields. The clicked view itself is passed to
 * onClickedView, so the activity tells the sources apart by their ids.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.views.custom.CustomTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.flowlayout.TagFlowLayout;
import com.youth.banner.Banner;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  private CommodityDetailActivity target;

  /**
   * Each private view below is a click source registered in the constructor. It is held so unbind
   * can remove its listener, even for views the activity has no field for.
   */
  private View viewLocation;

  private View viewShare;

  private View viewGoBuy;

  private View viewJoinCart;

  private View viewBuy;

  private View viewShoppingCart;

  private View viewKfMs;

  private View viewCall;

  private View viewKf;

  private View viewBack;

  private View viewMore;

  /**
   * The source must contain every id below, because each lookup is required and throws otherwise;
   * the first missing id stops binding partway through.
   */
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped, then cast for the activity's
    // field when there is one, then given a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_o_price = Utils.findRequiredViewAsType(source, R.id.tv_o_price, "field 'tv_o_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    // The description names both the field and the method, so a missing tv_location reports both
    // uses in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClickedView'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    viewLocation = view;
    // Debouncing drops rapid repeat clicks. Every source passes its own view p0, so onClickedView
    // can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Plain, non-click bindings resume here; each is cast directly to its field's declared type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.ll_xs_buy = Utils.findRequiredViewAsType(source, R.id.ll_xs_buy, "field 'll_xs_buy'", LinearLayout.class);
    target.ll_wl_buy = Utils.findRequiredViewAsType(source, R.id.ll_wl_buy, "field 'll_wl_buy'", LinearLayout.class);
    target.ctv_count = Utils.findRequiredViewAsType(source, R.id.ctv_count, "field 'ctv_count'", CustomTextView.class);
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", TagFlowLayout.class);
    target.ll_attribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute, "field 'll_attribute'", LinearLayout.class);
    // tv_go_buy, tv_join_cart, tv_buy and tv_kf_ms follow the same pattern as tv_location: each is
    // stored on the activity and wired to onClickedView.
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tv_go_buy' and method 'onClickedView'");
    target.tv_go_buy = Utils.castView(view, R.id.tv_go_buy, "field 'tv_go_buy'", TextView.class);
    viewGoBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.tv_xj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tv_xj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_cart, "field 'tv_join_cart' and method 'onClickedView'");
    target.tv_join_cart = Utils.castView(view, R.id.tv_join_cart, "field 'tv_join_cart'", TextView.class);
    viewJoinCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClickedView'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // v_view is assigned without a cast, so the field holds it as a plain View.
    target.v_view = Utils.findRequiredView(source, R.id.v_view, "field 'v_view'");
    view = Utils.findRequiredView(source, R.id.tv_kf_ms, "field 'tv_kf_ms' and method 'onClickedView'");
    target.tv_kf_ms = Utils.castView(view, R.id.tv_kf_ms, "field 'tv_kf_ms'", TextView.class);
    viewKfMs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.rv_ms_list = Utils.findRequiredViewAsType(source, R.id.rv_ms_list, "field 'rv_ms_list'", RecyclerView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.ll_kf_ms = Utils.findRequiredViewAsType(source, R.id.ll_kf_ms, "field 'll_kf_ms'", LinearLayout.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.rl_bm = Utils.findRequiredViewAsType(source, R.id.rl_bm, "field 'rl_bm'", RelativeLayout.class);
    target.tv_bmrs = Utils.findRequiredViewAsType(source, R.id.tv_bmrs, "field 'tv_bmrs'", TextView.class);
    target.rv_bm = Utils.findRequiredViewAsType(source, R.id.rv_bm, "field 'rv_bm'", RecyclerView.class);
    // From here on, the views are click-only. The description mentions just the method, and
    // nothing is assigned to the activity, so iv_back, tv_share, ll_call, tv_kf, tv_shopping_cart
    // and tv_more exist only in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickedView'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Click-only sources are never cast, so any View type works for ll_call and the others.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClickedView'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onClickedView'");
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart, "method 'onClickedView'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickedView'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  /**
   * Releases in two steps: first the fields on the activity, then the listeners on the stored
   * click views.
   */
  @Override
  public void unbind() {
    CommodityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of nulling the fields twice.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; afterwards, any access to
    // them in the activity sees null.
    target.banner = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_o_price = null;
    target.tv_stock = null;
    target.tv_location = null;
    target.rv_list = null;
    target.tv_effective_time = null;
    target.ll_xs_buy = null;
    target.ll_wl_buy = null;
    target.ctv_count = null;
    target.fl_tag = null;
    target.ll_attribute = null;
    target.tv_go_buy = null;
    target.tv_xj = null;
    target.tv_join_cart = null;
    target.tv_buy = null;
    target.v_view = null;
    target.tv_kf_ms = null;
    target.rv_ms_list = null;
    target.ll_location = null;
    target.tv_shop_name = null;
    target.ll_kf_ms = null;
    target.tv_sku = null;
    target.ll_shop = null;
    target.rl_bm = null;
    target.tv_bmrs = null;
    target.rv_bm = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity; the stored reference here is then dropped.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewGoBuy.setOnClickListener(null);
    viewGoBuy = null;
    viewJoinCart.setOnClickListener(null);
    viewJoinCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewKfMs.setOnClickListener(null);
    viewKfMs = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
