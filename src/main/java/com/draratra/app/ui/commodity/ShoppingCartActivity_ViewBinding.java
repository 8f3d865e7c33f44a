/*
 * Connects ShoppingCartActivity to its layout. The constructor finds each bound view in source and
 * stores it in the activity's field. For the five views listed in @OnClick it sets a
 * DebouncingOnClickListener that forwards the click to onClickedView, which then switches on the
 * clicked view's id. Each of those five views is also kept in a field here so unbind can detach
 * its listener. unbind nulls the activity's fields and these listeners, and can run only once.
 */
package com.draratra.app.ui.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared.
   */
  private ShoppingCartActivity target;

  /**
   * Kept only for unbind; iv_back and ll_select have no activity field, so these fields are the
   * only references this class has to those views.
   */
  private View editView;
  private View cashView;
  private View deleteView;
  private View backView;
  private View selectView;

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field and method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickedView'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until it has
    // been re-enabled on the main thread, so a quick double tap runs onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tv_cash' and method 'onClickedView'");
    target.tv_cash = Utils.castView(view, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickedView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.iv_all_select = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
    // iv_back is looked up only for its click; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClickedView'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.tv_edit = null;
    target.rv_goods = null;
    target.tv_total_price = null;
    target.tv_cash = null;
    target.tv_delete = null;
    target.ll_price = null;
    target.iv_all_select = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the activity.
    editView.setOnClickListener(null);
    editView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
